/*
 * Adds no members; it acts as DerPolymorphicElement under its own type.
 */
package app.text;

public class EmptyEngineB
  extends DerPolymorphicElement
{}
