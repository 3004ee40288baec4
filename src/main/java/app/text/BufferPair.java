package app.text;

public class BufferPair implements Cloneable {
    /** One select option: the name sent as challenge data and the text shown. */
    public String name;
    public String value;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
