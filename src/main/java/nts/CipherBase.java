package nts;

import app.text.BaseOptions;
import app.text.KeySpec2;

/** Base of PlainOptions: the key size and the accepted key sizes. */
public abstract class CipherBase extends BaseOptions {
    public int keyBits;
    public KeySpec2[] blockParams;
}
