package app.text;

public class DefaultCertSession extends DerPolymorphicElement {
}
