package app.text;

public interface TlsPeer {
}
