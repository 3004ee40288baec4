/*
 * Adds nothing to ObjectIdentifier and inherits all of its behavior.
 */
package app.text;

public class LegacyDigestAdapter extends ObjectIdentifier {  }
