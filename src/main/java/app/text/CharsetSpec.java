package app.text;

/** Source of bytes: update fills the array it is given. */
public abstract class CharsetSpec {
    public abstract void update(byte[] data);
}
