/*
 * Encodes a SEQUENCE that holds an inner SEQUENCE of two OIDs, the fixed Strings.OID and then
 * name, followed by keyData written under tag 3, the BIT STRING tag.
 */
package app.text;

import nts.RecordWriter;

public class NamedAlgorithm extends RecordBase {
    public byte[] keyData;
    public String name;

    @Override
    public void writeTo(RecordWriter writer) throws CodecException {
        RecordWriter so2 = new RecordWriter();
        so2.setSequenceTag();
        so2.writeOid(Strings.OID);
        so2.writeOid(this.name);
        RecordWriter so1 = new RecordWriter();
        so1.setSequenceTag();
        so1.appendRaw(so2.encode());
        so1.writeBitStringRaw(this.keyData, 3);
        writer.appendRaw(so1.encode());
    }

    public NamedAlgorithm() {
        this.tagValue = 48;
    }
}
