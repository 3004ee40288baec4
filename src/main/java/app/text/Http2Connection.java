package app.text;

/**
 * One HTTP/2 stream of a connection; the header blocks of its frames are decoded against it.
 */
public class Http2Connection {
}
