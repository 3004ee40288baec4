/*
 * Adds no members; it acts as DerPolymorphicElement under its own type.
 */
package app.text;

public class EmptyEngineA
  extends DerPolymorphicElement
{}
