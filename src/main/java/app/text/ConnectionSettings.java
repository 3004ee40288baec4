/*
 * Encodes and decodes a 0x30 record that holds two optional option blocks and two integers, each
 * wrapped in its own context tag from 0xA0 to 0xA3. An option block whose header oid still equals
 * Strings.OID counts as absent and is not written, while both integers are always written.
 * Decoding reads the fields in tag order and leaves any absent field at its default.
 */
package app.text;

import nts.RecordWriter;

public class ConnectionSettings extends RecordBase {
    public SpecHolder2 tcpOptions = new SpecHolder2();
    public TlsOptions tlsOptions = new TlsOptions();
    public AsnInteger windowSize = new AsnInteger();
    public AsnInteger channelCount = new AsnInteger();

    public ConnectionSettings() {
        // Starting the oid at Strings.OID marks tcpOptions as unset, so writeTo omits it until a
        // different oid is assigned.
        tcpOptions.headerElement.oid = Strings.OID;
        tcpOptions.contentElement.enabled = false;
        windowSize.value = 20;
        channelCount.value = 1;
        tagValue = 0x30;
    }

    @Override
    public void writeTo(RecordWriter docWriter) throws CodecException {
        RecordWriter writer = new RecordWriter();
        RecordWriter subWriter;

        if (this.tcpOptions != null && !(this.tcpOptions.headerElement.oid.equals(Strings.OID))) {
            subWriter = new RecordWriter();
            tcpOptions.writeTo(subWriter);
            subWriter.headerTag = 0xA0;
            writer.appendRaw(subWriter.encode());
        }

        if (this.tlsOptions != null && this.tlsOptions.element != null && !(this.tlsOptions.element.headerElement.oid.equals(Strings.OID))) {
            subWriter = new RecordWriter();
            tlsOptions.writeTo(subWriter);
            subWriter.headerTag = 0xA1;
            writer.appendRaw(subWriter.encode());
        }

        // The integers are written even when they still hold their defaults of 20 and 1.
        subWriter = new RecordWriter();
        subWriter.writeTaggedInt(this.windowSize.value, this.windowSize.tagValue);
        subWriter.headerTag = 0xA2;
        writer.appendRaw(subWriter.encode());

        subWriter = new RecordWriter();
        subWriter.writeTaggedInt(this.channelCount.value, this.channelCount.tagValue);
        subWriter.headerTag = 0xA3;
        writer.appendRaw(subWriter.encode());

        writer.headerTag = tagValue;
        docWriter.appendRaw(writer.encode());
    }

    @Override
    public int readContent(byte[] data, int startPos) {

        int pos = startPos;
        //read: tcpOptions
        if (peekTag(data, pos) == 0xA0) {
            RecordBase recT = new RecordBase();
            recT.tagValue = 0xA0;
            pos = recT.parseValue(data, pos);
            tcpOptions.decode(recT.content);
        }

        //read: tlsOptions
        if (peekTag(data, pos) == 0xA1) {
            RecordBase recT = new RecordBase();
            recT.tagValue = 0xA1;
            pos = recT.parseValue(data, pos);
            tlsOptions.decode(recT.content);
        }

        //read: windowSize
        if (peekTag(data, pos) == 0xA2) {
            RecordBase recT = new RecordBase();
            recT.tagValue = 0xA2;
            pos = recT.parseValue(data, pos);
            windowSize.decode(recT.content);
        }

        //read: channelCount
        if (peekTag(data, pos) == 0xA3) {
            RecordBase recT = new RecordBase();
            recT.tagValue = 0xA3;
            pos = recT.parseValue(data, pos);
            channelCount.decode(recT.content);
        }
        // complete is set even when no field matched and pos still equals startPos.
        complete = true;

        return pos;
    }
}
