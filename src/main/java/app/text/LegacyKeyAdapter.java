/*
 * A second empty RawBlock subclass, distinct only as a type.
 */
package app.text;

public class LegacyKeyAdapter extends RawBlock   {
}
