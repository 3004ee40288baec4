package app.text;

import java.util.Vector;

/**
 * The parsed form of a store's key data, by entries. How the data is laid
 * out and which store kind it is are shown nowhere in this tree, so
 * loadFrom throws and the other members report an empty store.
 */
public class PathBuilder {
    public int matchIndex = 0;

    public void loadFrom(byte[] data, String password) {
        throw new CodecException("key store layout absent");
    }

    public void selectByName(String name) {
    }

    public boolean hasState() {
        return false;
    }

    public SessionState buildCertPath() {
        return null;
    }

    public Vector allCertificates() {
        return new Vector();
    }

    public CipherStreamWrapper currentCertificate() {
        return null;
    }

    public Pkcs12KeyStore currentEntry() {
        return null;
    }
}
