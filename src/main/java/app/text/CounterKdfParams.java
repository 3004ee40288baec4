package app.text;

import nts.ErrorText;

public class CounterKdfParams {
    public int keyLength;
    public String label;
    public int offset;
    public byte[] data;
    public byte[] salt;
    public byte[] key;
    public static byte[] EMPTY = new byte[0];

    public CounterKdfParams() {
        this.label = ErrorText.xorDecode("", 0, 8, 29);
        this.salt = new byte[0];
        this.key = new byte[0];
    }
}
