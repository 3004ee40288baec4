package app.text;

import nts.EcKeyMaterial;
import nts.RecordWriter;

/**
 * ASN.1 SEQUENCE wrapper for an {@link EcKeyMaterial} key pair.
 *
 * <p>Encoded structure:
 * <pre>
 *   SEQUENCE {
 *       version    INTEGER 0,
 *       algorithm  SEQUENCE { keyOid, stateName },
 *       privateKey OCTET STRING {
 *           SEQUENCE {
 *               version    INTEGER 1,
 *               privateKey OCTET STRING (messageHash),
 *               publicKey  [1] ... OPTIONAL
 *           }
 *       }
 *   }
 * </pre>
 *
 * <p>The {@code [1]} public-key wrapper is omitted when either
 * scalar component is null or empty.
 */
public class KeyDataWriter extends RecordBase
{

    /** The EC key material whose fields populate this structure. */
    public EcKeyMaterial keyData;

    public KeyDataWriter()
    {
        super();
        // Tag 48 is the ASN.1 SEQUENCE tag.
        super.tagValue = 48;
    }

    // ===============================================
    // Encoding
    // ===============================================

    /**
     * {@inheritDoc}
     *
     * <p>Builds the structure described in the class Javadoc and appends
     * the encoded result to {@code out}.
     *
     * @param out the output stream to append the encoded structure to
     */
    @Override
    public void writeTo(RecordWriter out) throws CodecException
    {
        RecordWriter algInfo = new RecordWriter();
        algInfo.setSequenceTag();
        algInfo.writeOid(InputMethod.EC_OID);
        algInfo.writeOid(keyData.getStateName());

        RecordWriter privKeyInfo = new RecordWriter();
        privKeyInfo.setSequenceTag();
        privKeyInfo.writeInteger(1);
        // Tag 4 wraps the raw private value as an OCTET STRING.
        privKeyInfo.writeRawTagged(keyData.messageHash, 4);
        byte[] s = null;
        // The public part is written only when both scalars are present and non-empty.
        if (keyData.scalarR != null && keyData.scalarS != null && keyData.scalarR.length > 0 && keyData.scalarS.length > 0)
        {
            s = keyData.encode(false);
            RecordWriter rws = new RecordWriter();
            // The public key sits under context tag [1], encoded as a BIT STRING (tag 3).
            rws.openIndefinite(0xA1);
            rws.writeBitStringRaw(s, 0x03);
            rws.closeSet();
            privKeyInfo.appendNode(rws);
        }

        RecordWriter rw = new RecordWriter();
        rw.setSequenceTag();
        rw.writeInteger(0);
        rw.appendRaw(algInfo.encode());
        // The inner structure is nested inside an OCTET STRING, as PKCS#8 requires for the
        // private-key field.
        rw.writeRawTagged(privKeyInfo.toBytes(), 4);

        out.appendRaw(rw.encode());
    }
}
