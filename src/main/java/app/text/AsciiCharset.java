package app.text;

public class AsciiCharset {
}
