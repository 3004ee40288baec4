package app.text;

public class DefaultBufferCodec extends RawBlock {
}
