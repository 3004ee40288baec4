package app.text;

public class TextCodec {
}
