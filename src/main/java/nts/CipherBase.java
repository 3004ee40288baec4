package nts;

import app.text.KeySpec2;

public class CipherBase {
    public int keyBits;
    public KeySpec2[] blockParams;
}
