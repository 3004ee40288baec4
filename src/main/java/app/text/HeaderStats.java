package app.text;

/**
 * Key and mode given for one kind of block (first, regular or last).
 */
public class HeaderStats {
    public int mode;
    public byte[] key;

    public void reset() {
        key = null;
    }

    public boolean isEmpty() {
        return key == null;
    }

    public void exportTo(CrtPrivateKey priv) {
        priv.key = key;
    }
}
