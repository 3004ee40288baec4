/*
 * Abstract Factory subtype that adds no members of its own.
 */
package app.text;

public abstract class BaseCipherSpec extends Factory {
}
