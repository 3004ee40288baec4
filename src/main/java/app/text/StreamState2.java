package app.text;

public class StreamState2 extends ObjectIdentifier {
}
