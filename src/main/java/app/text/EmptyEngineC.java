/*
 * Adds no members; it acts as RawBlock under its own type name.
 */
package app.text;

public class EmptyEngineC
  extends RawBlock
{}
