package app.text;

import java.util.Vector;

/**
 * Steps on the entries of a certificate chain.
 */
public class ChainVerifyTask {

    /** Orders the entries so that each certificate comes before its issuer. */
    public static void normalize(Vector entries) {
        for (int n = 0; n < entries.size(); n++) {
            for (int i = 0; i + 1 < entries.size(); i++) {
                Envelope a = ((TaggedDecoder) entries.get(i)).primary;
                Envelope b = ((TaggedDecoder) entries.get(i + 1)).primary;
                if (ByteCodec.decodeName(b.header.issuer.content).equals(ByteCodec.decodeName(a.header.subject.content))
                        && !ByteCodec.decodeName(a.header.issuer.content).equals(ByteCodec.decodeName(a.header.subject.content))) {
                    entries.set(i, entries.set(i + 1, entries.get(i)));
                }
            }
        }
    }
}
