package app.text;

/**
 * A key store entry handed out as a key source.
 */
public class KeyEntry extends Source {

	public KeyEntry(int storeKind, byte[] storeType, String subject, String keyPassword, byte[] keyData) {
		super(storeKind, storeType, subject, keyPassword, keyData);
	}
}
