package app.text;

public class BufferPair {
}
