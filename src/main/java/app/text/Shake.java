package app.text;

/**
 * SHAKE256 with an output of bits bits, on the Sha3Digest sponge.
 */
public class Shake extends Digest {
    public Sha3Digest sponge = new Sha3Digest();

    @Override
    public void update(byte[] input, int offset, int length) {
        sponge.update(input, offset, length);
    }

    @Override
    public void reset() {
        sponge.reset();
    }

    @Override
    public byte[] doFinal() {
        sponge.digestBits = bits;
        return sponge.getDigest();
    }
}
