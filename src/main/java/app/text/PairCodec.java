package app.text;

public class PairCodec extends RawBlock {
}
