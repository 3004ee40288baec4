package app.text;

/** Base of the DES specs: keeps the key and refuses the DES weak and semi-weak keys. */
public class DesWeakKeys extends BaseCipherSpec {
    public static final long[] WEAK_KEYS = {
        0x0101010101010101L, 0xFEFEFEFEFEFEFEFEL, 0xE0E0E0E0F1F1F1F1L, 0x1F1F1F1F0E0E0E0EL,
        0x011F011F010E010EL, 0x1F011F010E010E01L, 0x01E001E001F101F1L, 0xE001E001F101F101L,
        0x01FE01FE01FE01FEL, 0xFE01FE01FE01FE01L, 0x1FE01FE00EF10EF1L, 0xE01FE01FF10EF10EL,
        0x1FFE1FFE0EFE0EFEL, 0xFE1FFE1FFE0EFE0EL, 0xE0FEE0FEF1FEF1FEL, 0xFEE0FEE0FEF1FEF1L
    };

    @Override
    public void setKey(byte[] key) throws CryptoException {
        this.key = (byte[]) key.clone();
    }

    /** Checks each 8-byte part of the key, parity bits ignored. */
    public static void checkWeakKey(byte[] key) throws CryptoException {
        for (int off = 0; off + 8 <= key.length; off += 8) {
            long k = 0;
            for (int i = 0; i < 8; i++)
                k = k << 8 | (key[off + i] & 0xfe);
            for (long weak : WEAK_KEYS) {
                if (k == (weak & 0xFEFEFEFEFEFEFEFEL))
                    throw new CryptoException("weak key message absent");
            }
        }
    }
}
