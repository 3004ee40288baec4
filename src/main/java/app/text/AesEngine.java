/*
 * Expands payloadBytes (not keyBytes, which go to the superclass) into a 120-int table through
 * AesCore, then gives each block operation the inherited counter, that table and the length value
 * the expansion returned.
 */
package app.text;

public class AesEngine extends CipherMode {
    public int[] table;
    public int decodedLength;
    public int blockLength;

    public AesEngine(byte[] payloadBytes, byte[] keyBytes, int modeId, int directionId, int blockBits, int feedbackBits) {
        super(keyBytes, blockBits, blockBits, modeId, directionId, feedbackBits);
        table = new int[120];
        decodedLength = 10;
        blockLength = blockBits;

        int[] scratch = new int[120];
        decodedLength = AesCore.expandKey(payloadBytes, 0, blockLength, table, scratch);
        initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        AesCore.encryptBlock(counter, table, decodedLength);
    }
}
