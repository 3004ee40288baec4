package app.text;

public class EncryptionAlgorithm extends DerPolymorphicElement {
}
