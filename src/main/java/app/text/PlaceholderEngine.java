/*
 * Subclass of DerPolymorphicElement that adds no members of its own.
 */
package app.text;

public
class
  PlaceholderEngine
    extends app.text.DerPolymorphicElement
 {
 }
