package app.text;

public class Keccak384Digest extends KeccakSponge
{

    // Constructor
    public Keccak384Digest()
    {
        super();
        this.digestBits = 384;
        // Rate is 1600 minus twice the output size in bytes: (1600 - 768) / 8 = 104.
        this.rate = (1600 - 2 * digestBits) / 8;
        reset();

    }
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        // A fresh instance is built and then receives this one's state, so the clone is
        // independent of the original.
        Keccak384Digest d = new Keccak384Digest();
        this.copyTo(d);
        return d;
    }
}
