/*
 * Adds no fields or behavior to AsnInteger and exists only as a distinct type.
 */
package app.text;

public class DerIdentifier extends AsnInteger
{
    public DerIdentifier()
    {
    }
}
