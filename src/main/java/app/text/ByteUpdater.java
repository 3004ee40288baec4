/*
 * Abstract callback base: subclasses receive a byte array through update.
 */
package app.text;

public abstract class ByteUpdater {
	public abstract void update(byte[] data);
}
