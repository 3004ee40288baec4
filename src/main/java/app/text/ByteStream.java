package app.text;

/**
 * The key state read from a key source.
 */
public class ByteStream extends CompoundState {
}
