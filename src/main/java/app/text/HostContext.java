/*
 * Declares an interface in this package that has no members.
 */
package app.text;

public interface HostContext {
}
