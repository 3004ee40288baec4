package app.text;

import nts.RecordWriter;

/**
 * BER reader/writer whose child and sub-element readers are BerNodes.
 */
public class BerNode extends RecordWriter {

    public BerNode() {
        super();
    }

    public BerNode(byte[] data) {
        super(data);
    }

    public BerNode(byte[] data, int tag) {
        super(data, tag);
    }

    @Override
    public void parseChildren() {
        super.parseChildren();
        for (int i = 0; i < childCount(); i++) {
            RecordWriter child = children.get(i);
            BerNode node = new BerNode(child.data);
            node.tag = child.tag;
            children.set(i, node);
        }
    }

    @Override
    public BerNode childAt(int index) {
        return (BerNode) children.get(index);
    }

    public BerNode readNodeAt(int index) {
        seekTo(index);
        return readContentNode();
    }

    public BerNode readContentNode() {
        return new BerNode(readContent(), tag);
    }

    public byte[] getBytes() {
        return readContent();
    }

    // the content octets of the element this node holds
    public byte[] contentBytes() {
        return new RecordWriter(data).readContent();
    }
}
