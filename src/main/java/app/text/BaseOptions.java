package app.text;

public abstract class BaseOptions {
    public int flags;
    public int keySize;
    public KeySpec2[] keyParams;
    public KeySpec2[] entries;
}
