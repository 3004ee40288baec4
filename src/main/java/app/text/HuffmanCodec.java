/*
 * Subclasses RawBlock without adding or overriding any members, so it behaves exactly as RawBlock
 * does.
 */
package app.text;

public class HuffmanCodec extends RawBlock {
}
