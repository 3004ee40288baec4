/*
 * Options with null BigInteger parameters, one KeySpec2 entry built from 512, 4096 and 64, and
 * flags set to 0x400.
 */
package app.text;

import java.math.BigInteger;

public class TaggedOptions extends BaseOptions {
    public BigInteger modulus=null;
    public BigInteger generator=null;
    public BigInteger order=null;
    public BigInteger cofactor=null;

    public TaggedOptions(){
        entries=new KeySpec2[]{new KeySpec2(512,4096,64)};
        flags = 0x00000400;
    }
}
