/*
 * Plain holder of eight byte arrays, all null until a caller assigns them; nothing here reads or
 * checks them.
 */
package app.text;

public class CrtPrivateKey {
	public byte[] key = null;
	public byte[] iv  = null;
	public byte[] tag = null;
	public byte[] salt = null;
	public byte[] ciphertext = null;
	public byte[] plaintext  = null;
	public byte[] nonce      = null;
	public byte[] aad        = null;
	public CrtPrivateKey() { }
}
