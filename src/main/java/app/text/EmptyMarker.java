/*
 * Declares a class whose body is empty.
 */
package app.text;

public class EmptyMarker {
}
