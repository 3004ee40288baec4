package app.text;

public class CipherCore {

    /** XORs the engine's next key stream bytes into the block. */
    public static void processWith(byte[] block, CharsetSpec engine) {
        byte[] stream = new byte[block.length];
        engine.update(stream);
        for (int i = 0; i < block.length; i++)
            block[i] ^= stream[i];
    }
}
