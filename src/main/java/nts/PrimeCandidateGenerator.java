package nts;

import java.math.BigInteger;

/**
 * Yields start, start + step, ... up to high; null once past it.
 */
public class PrimeCandidateGenerator {
    public BigInteger current;
    public BigInteger high;
    public BigInteger step;

    public PrimeCandidateGenerator(BigInteger start, BigInteger high, BigInteger step) {
        this.current = start;
        this.high = high;
        this.step = step;
    }

    public BigInteger next() {
        if (current.compareTo(high) > 0) {
            return null;
        }
        BigInteger value = current;
        current = current.add(step);
        return value;
    }
}
