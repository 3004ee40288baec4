/*
 * Declares a distinct subtype of DerPolymorphicElement that adds no members or behaviour of its
 * own.
 */
package app.text;

public class BodySection extends DerPolymorphicElement {

}
