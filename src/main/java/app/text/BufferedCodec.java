package app.text;

public class BufferedCodec extends RawBlock {
}
