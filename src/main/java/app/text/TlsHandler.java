package app.text;

public interface TlsHandler {
}
