package app.text;

import java.math.BigInteger;

/**
 * Holds RSA private-key parts; every part is null until it is set.
 */
public class RsaCrtKeyParams extends CurveBase
{
//******************************************************************************

    public BigInteger modulus         = null;
    
//******************************************************************************

    public BigInteger publicExponent  = null;
    public BigInteger privateExponent = null;

//******************************************************************************

    public BigInteger prime1          = null;
    public BigInteger prime2          = null;

//******************************************************************************

    public BigInteger exponent1       = null;
    public BigInteger exponent2       = null;

//******************************************************************************
    
    public BigInteger coefficient     = null;
    
//******************************************************************************

    public RsaCrtKeyParams()
    {
        keyBits = 1;
    }

//******************************************************************************

    @Override
    public int getKeyType()
    {
        // Returns the modulus bit length as the key type, for example 2048 for a 2048-bit modulus,
        // or 0 when no modulus is set.
        return modulus != null ?  modulus.bitLength() : 0;
    }

//******************************************************************************
}
