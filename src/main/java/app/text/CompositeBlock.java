package app.text;

/**
 * Attribute: an OID followed by the set of its values.
 */
public class CompositeBlock extends TlvParser {
    public DefaultValues header = new DefaultValues();
    public BlockList body = new BlockList();

    public CompositeBlock() {
        tagValue = 48;
    }

    @Override
    public void writeTo(BerNode out) {
        BerNode node = new BerNode();
        node.writeOidValue(header.oid);
        body.writeTo(node);
        node.headerTag = tagValue;
        out.appendRaw(node.encode());
    }

    @Override
    public int readContent(byte[] data, int offset) {
        offset = header.parseValue(data, offset);
        if (!header.complete) {
            return offset;
        }
        offset = body.parseValue(data, offset);
        if (!body.complete) {
            return offset;
        }
        return skipEndOfContents(data, offset);
    }
}
