package app.text;

public class RawCodec extends DerPolymorphicElement {
}
