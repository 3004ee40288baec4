/*
 * Pairs a key byte array with an IV byte array in two public fields.
 */
package app.text;

public class KeyIvPair {
    public byte[] iv;
    public byte[] key;
}
