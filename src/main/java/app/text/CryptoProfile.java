package app.text;

import nts.NamedCurve;

/**
 * Curve record as the signer reads it: the NamedCurve fields plus the cofactor.
 */
public class CryptoProfile extends NamedCurve {
    public int cofactor;
}
