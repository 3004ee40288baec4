package app.text;

public class TableDecoder {
}
