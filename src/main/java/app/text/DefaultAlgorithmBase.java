/*
 * Concrete subclass of ConstrainedTlvParser that declares no members of its own.
 */
package app.text;

public class DefaultAlgorithmBase extends ConstrainedTlvParser {
}
