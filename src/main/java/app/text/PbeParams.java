package app.text;

/**
 * PKCS#12 PBE parameters: SEQUENCE { salt OCTET STRING, iterations INTEGER }.
 */
public class PbeParams extends BlockIntegerSequence {
}
