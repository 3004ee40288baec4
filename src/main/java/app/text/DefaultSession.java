/*
 * Subclass of RecordEntry with no members of its own; it inherits everything unchanged.
 */
package app.text;

public class DefaultSession extends RecordEntry {
}
