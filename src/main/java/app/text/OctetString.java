/*
 * Models an OCTET STRING record (tag 4). Non-empty content is written in primitive form, and empty
 * content as a constructed header with indefinite length. Reading handles primitive, constructed
 * definite-length and indefinite-length input, concatenating nested segments into content.
 */
package app.text;

import nts.RecordWriter;

public class OctetString extends RawBlock {
    public int flags;

    public OctetString() {
        this.flags = 0;
        this.tagValue = 4;
        this.flags = 0;
    }

    public OctetString(TransferMarker value) {
        this.flags = 0;
        this.tagValue = 4;
        this.flags = 0;
    }

    @Override
    public void writeTo(RecordWriter writer) throws CodecException {
        if (!(this.content.length == 0)) {
            writer.writeRawTagged(this.content, this.tagValue);
            return;
        }
        RecordWriter sub = new RecordWriter();
        sub.definiteLength = false;
        // Bit 32 (0x20) is the constructed flag, and definiteLength false makes encode use
        // indefinite length.
        sub.headerTag = this.tagValue | 32;
        writer.appendRaw(sub.encode());
    }

    @Override
    public int readContent(byte[] data, int pos) {
        // Definite length: nothing is consumed until the header is parsed and the whole content
        // lies within data. Until then pos is returned unchanged.
        if (!this.indefinite) {
            if (!this.lengthParsed) {
                return pos;
            }
            int to = this.contentLength + pos;
            if (to > data.length) {
                return pos;
            }
            // Primitive form: the content bytes are copied directly.
            if ((this.rawTag & 32) != 32) {
                this.content = Base64Codec.copyRange(data, pos, this.contentLength);
                pos += this.contentLength;
            } else {
                // Constructed form: the nested segments are concatenated.
                while (!this.complete) {
                    if (pos >= to) {
                        break;
                    }
                    // Clearing lengthParsed lets parseHeader report whether the nested header was
                    // read in full. Each segment's header reuses this record's rawTag and
                    // contentLength fields.
                    this.lengthParsed = false;
                    int next = parseHeader(data, pos);
                    if (this.complete || next > to) {
                        break;
                    }
                    if (!this.lengthParsed) {
                        this.lengthParsed = true;
                        break;
                    } else if (this.rawTag <= 0 || this.contentLength + next > data.length) {
                        break;
                    } else {
                        // Each segment grows content by reallocating. For example, 3 bytes held
                        // plus a 4-byte segment gives a new 7-byte array.
                        byte[] temp = Base64Codec.copyOf(this.content);
                        this.content = new byte[(temp.length + this.contentLength)];
                        System.arraycopy(temp, 0, this.content, 0, temp.length);
                        System.arraycopy(data, next, this.content, temp.length, this.contentLength);
                        pos = next + this.contentLength;
                    }
                }
                // Whatever ended the loop, the record is then marked complete and reading resumes
                // at to, the end of the outer content.
                this.complete = true;
                return to;
            }
        } else {
            // Indefinite length: segments are appended until parseHeader sets complete.
            while (!this.complete) {
                this.lengthParsed = false;
                int next = parseHeader(data, pos);
                // Setting indefinite again after each nested header keeps this record on the
                // indefinite branch for the next call.
                this.indefinite = true;
                if (this.complete) {
                    break;
                } else if (!this.lengthParsed) {
                    this.lengthParsed = true;
                    return pos;
                } else if (this.complete) {
                    break;
                } else if (this.rawTag > 0) {
                    // A segment is appended only when it ends strictly before the end of data.
                    // Otherwise pos is returned, so the segment is parsed again once more input
                    // arrives.
                    if (this.contentLength + next < data.length) {
                        byte[] previous = Base64Codec.copyOf(this.content);
                        this.content = new byte[(this.contentLength + previous.length)];
                        System.arraycopy(previous, 0, this.content, 0, previous.length);
                        System.arraycopy(data, next, this.content, previous.length, this.contentLength);
                        pos = next + this.contentLength;
                    } else {
                        return pos;
                    }
                } else {
                    return pos;
                }
            }
        }
        // Both primitive definite-length content and finished indefinite content end here, and
        // skipEndOfContents gives the final position.
        return skipEndOfContents(data, pos);
    }
}
