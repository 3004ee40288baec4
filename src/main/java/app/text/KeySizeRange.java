package app.text;

public class KeySizeRange extends KeySpec2 {

    public KeySizeRange(int minBits, int maxBits, int stepBits) {
        super(minBits, maxBits, stepBits);
    }
}
