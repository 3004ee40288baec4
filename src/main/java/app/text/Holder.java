package app.text;

/** Box of one BufferPair, as CloneableOptionList stores its elements. */
public class Holder implements Cloneable {
    public BufferPair inner;

    public Holder(BufferPair inner) {
        this.inner = inner;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
