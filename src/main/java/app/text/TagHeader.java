package app.text;

public class TagHeader extends ObjectIdentifier {
}
