package app.text;

public class ElementGroupSerializer extends ConstrainedTlvParser {
}
