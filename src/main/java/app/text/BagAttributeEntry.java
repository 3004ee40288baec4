package app.text;

public class BagAttributeEntry extends RecordEntry {
}
