package app.text;

public class ContentTypeOid extends ObjectIdentifier {
}
