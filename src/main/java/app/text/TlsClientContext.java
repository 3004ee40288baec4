package app.text;

public interface TlsClientContext {
}
