/*
 * Adds nothing to RawBlock; instances behave exactly as RawBlock.
 */
package app.text;

public class LegacyCipherAdapter extends RawBlock {
}
