/*
 * Adds no members to SslEventListener; it only gives that interface another type name.
 */
package app.text;

public interface ConnectionListener extends SslEventListener {
}
