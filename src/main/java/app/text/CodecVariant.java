package app.text;

public class CodecVariant extends RawBlock {
}
