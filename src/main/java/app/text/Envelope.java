package app.text;

/**
 * X.509 certificate: the SEQUENCE is kept as read and written back
 * unchanged; its to-be-signed part, signature algorithm and signature
 * are read out of the content.
 */
public class Envelope extends RecordBase {
    public Header header = new Header();
    public Algorithm body = new Algorithm();
    public BinaryNode trailer = new BinaryNode();

    public Envelope() {
        tagValue = 48;
    }

    @Override
    public void onHeaderParsed() {
        int pos = header.parseValue(content, 0);
        pos = body.parseValue(content, pos);
        trailer.parseValue(content, pos);
    }

    static RecordBase element(int tag) {
        RecordBase e = new RecordBase();
        e.tagValue = tag;
        return e;
    }

    // TBSCertificate
    public static class Header extends RecordBase {
        public ChainedDecoder version = new ChainedDecoder(160);
        public RecordBase serial = element(2);
        public RecordBase issuer = element(48);
        public Validity validity = new Validity();
        public RecordBase subject = element(48);
        public RecordBase subjectPublicKeyInfo = element(48);
        public RecordBase extensions = element(163);

        public Header() {
            tagValue = 48;
            version.header = new AsnInteger();
        }

        @Override
        public void onHeaderParsed() {
            int pos = 0;
            if (peekTag(content, pos) == 160) {
                pos = version.parseValue(content, pos);
            }
            pos = serial.parseValue(content, pos);
            pos = element(48).parseValue(content, pos);
            pos = issuer.parseValue(content, pos);
            pos = validity.parseValue(content, pos);
            pos = subject.parseValue(content, pos);
            pos = subjectPublicKeyInfo.parseValue(content, pos);
            // issuer and subject unique identifiers come before the extensions
            while (pos < content.length) {
                RecordBase next = peekTag(content, pos) == 163 ? extensions : element(0);
                next.strictTag = false;
                pos = next.parseValue(content, pos);
            }
            extensions.present = extensions.complete;
        }
    }

    public static class Validity extends RecordBase {
        public UtcTimeValue notBefore = new UtcTimeValue();
        public UtcTimeValue notAfter = new UtcTimeValue();

        public Validity() {
            tagValue = 48;
        }

        @Override
        public void onHeaderParsed() {
            notAfter.parseValue(content, notBefore.parseValue(content, 0));
        }
    }

    // AlgorithmIdentifier
    public static class Algorithm extends RecordBase {
        public ObjectIdentifier payload = new ObjectIdentifier();

        public Algorithm() {
            tagValue = 48;
        }

        @Override
        public void onHeaderParsed() {
            payload.parseValue(content, 0);
        }
    }
}
