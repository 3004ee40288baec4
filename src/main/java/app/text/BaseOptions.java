package app.text;

public abstract class BaseOptions {
    public int flags;
    public KeySpec2[] entries;
}
