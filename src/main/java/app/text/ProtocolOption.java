/*
 * A record with tag value 12 that writes its content raw under that tag.
 */
package app.text;

import nts.RecordWriter;

public class ProtocolOption extends RecordBase {
    public ProtocolOption() {
        this.tagValue = 12;
    }

    @Override
    public void writeTo(RecordWriter writer) throws CodecException {
        writer.writeRawTagged(this.content, this.tagValue);
    }
}
