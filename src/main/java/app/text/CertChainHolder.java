package app.text;

import java.util.Vector;

/**
 * Holds the entries of a parsed certificate chain.
 */
public class CertChainHolder {

    public CipherStreamWrapper firstCert;
    public Vector certificates = new Vector();

    /**
     * Class constructor.
     */
    public CertChainHolder() {
        // read of a shared constant; the value is not used
        byte[] data = ByteConstants.DATA;
        firstCert = null;
    }

    /**
     * Parses an encoded certificate chain and keeps its entries in {@link #certificates}.
     * <p/>
     * The first entry is also wrapped in {@link #firstCert}.
     * </p>
     *
     * @param data Encoded certificate chain.
     * @throws CodecException If the parsed structure does not hold a list of entries.
     */
    public void parseChain(byte[] data) {

        Asn1Attribute root = new Asn1Attribute();
        root.parse(data);

        RecordBase val = root.decoder.header;
        if (!(val instanceof ExtendedCodec)) {
            throw new CodecException(271, StringDecoder.formatInts2(18921, 38, 89));
        }

        ExtendedCodec items = (ExtendedCodec)val;
        for (int i = 0; i < items.values.size(); i++) {
            certificates.add(items.values.itemAt(i));
        }
        ChainVerifyTask.normalize(certificates);

        firstCert = certificates.size() == 0 ? null : new CipherStreamWrapper((CertificateEntry)certificates.get(0));
    }

}
