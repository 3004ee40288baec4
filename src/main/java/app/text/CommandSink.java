package app.text;

/**
 * Receives the events XmlTokenizer reports while it reads a document.
 */
public interface CommandSink {
    void sendFlagged(String namespace, String localName, String fullName, boolean selfClosing);

    void emitFlagged(String namespace, String localName, String fullName, boolean selfClosing);

    void sendPair(String prefix, String uri);

    void finish(String prefix);

    void emitPair(String target, String data);

    void beginScope(String text);

    void endScope(String text);

    void sendDeclaration(String text);

    void sendText(String text);

    void writeLine(String text);

    void emitAll(String name, String[] values);

    void reportCode(int code, String message);
}
