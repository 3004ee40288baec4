package app.text;

public class CompositeDecoder extends RawBlock {
}
