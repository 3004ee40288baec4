package app.text;

/**
 * Marker interface.
 */
public interface Marker4 {
}
