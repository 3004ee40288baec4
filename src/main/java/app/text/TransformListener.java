/*
 * Receives output bytes, data, or an error code with its message.
 */
package app.text;

public interface TransformListener {
    void onBytes(byte[] data);

    void onData(byte[] data);

    void onError(int code, String message);
}
