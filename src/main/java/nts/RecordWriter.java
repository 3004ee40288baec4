/*
 * Encodes and decodes BER tag-length-value elements over byte arrays. On the read side, a cursor
 * (pos, limit) walks data and readHeader fills tag, length and indefinite; the typed readers build
 * on it, and seekTo with markIndex/markPos jumps to the Nth element. On the write side, the typed
 * writers append tag, length and content to buffer, while openIndefinite and closeContainer patch
 * container headers through the offsets stack. encode wraps the buffer under headerTag.
 * parseHeaderAt and the static parseHeader find element bounds without moving the cursor, backing
 * parseChildren and isWellFormed.
 */
package nts;
import app.text.Base64Codec;
import app.text.StringDecoder;
import app.text.BufferHolder;
import app.text.BufferPool;
import app.text.CodecException;
import app.text.CursorBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads and writes BER-encoded elements. A reader works over a byte array
 * with a cursor; a writer collects encoded elements in an output buffer.
 */
public class RecordWriter {
    /**
     * Source bytes for the read side; the constructors taking a byte array set it together with
     * limit.
     */
    public byte[] data = BufferPool.emptyBytes;

    /**
     * pos is the read cursor. markPos holds the byte position of the element numbered markIndex,
     * so seekTo can continue forward instead of rescanning from the start.
     */
    public int pos = 0;
    public int markPos = 0;
    public int markIndex = 0;
    public int limit = 0;

    /**
     * Results of the last readHeader: the tag byte, the definite length (left unchanged for an
     * indefinite header), whether the length was indefinite, and whether the header was an
     * end-of-contents pair.
     */
    public int tag = 0;
    public int length = 0;
    public boolean indefinite = false;
    /**
     * Copied from the parent in the three-argument constructor. It lets hasNext accept elements
     * whose length runs past data, and it makes readContent step over the two end-of-contents
     * octets.
     */
    public boolean parentIndefinite = false;
    public boolean endOfContents = false;
    /**
     * Tag that encode and appendNode place in front of the buffered content; zero means the
     * content is emitted with no wrapper.
     */
    public int headerTag = 0;
    public ByteArrayOutputStream buffer = null;
    public RecordWriter parent = null;
    /**
     * When definiteLength is false or contentLength is positive, encode emits an indefinite header
     * and a trailing 00 00.
     */
    public boolean definiteLength = true;
    public int contentLength = 0;
    /**
     * Stack of buffer positions where openIndefinite wrote a two-byte container header;
     * closeContainer pops the latest one.
     */
    public Vector offsets = new Vector();
    /**
     * Filled by parseChildren and null until then, which childCount reports as zero children.
     */
    public Vector<RecordWriter> children = null;
    /**
     * Returns the next byte as 0..255 and advances pos. Error code 447 marks running out of input,
     * which hasNext treats as having no more elements.
     */
    public int readByte() throws CodecException {
        if (pos<limit) {
            int b = data[pos++]&0xFF;
            return (b);
        } else {
            throw new CodecException(447, StringDecoder.decode(315, 13, 91));
        }
    }

    /**
     * True only when record holds exactly one complete element with no bytes after it.
     */
    public static boolean isComplete(byte[] record) {
        return isWellFormed(record, false);
    }

    /**
     * Writer constructor: gives the instance a fresh output buffer and leaves data at its initial
     * value.
     */
    public RecordWriter() {
        buffer = new ByteArrayOutputStream();
    }

    public RecordWriter(byte[] d) {
        data = d;
        limit = d.length;
    }

    public RecordWriter(byte[] d, int tag) {
        data = d;
        headerTag = tag;
        limit = d.length;
    }

    /**
     * Used for the nested reader of an indefinite constructed element; readContent copies this
     * reader's final pos back into parent.
     */
    public RecordWriter(byte[] d, int tag, RecordWriter parent) {
        data = d;
        headerTag = tag;
        parentIndefinite = parent.indefinite;
        limit = d.length;
        this.parent = parent;
    }

    /**
     * Reads the next element and returns its content in a new reader
     * tagged with the element's tag.
     */
    public RecordWriter readElement() throws CodecException {
        // Java evaluates arguments left to right, so tag is read after readContent has set it for
        // this element.
        return new RecordWriter(readContent(), tag);
    }

    /**
     * Moves to the element with the given zero-based index, then wraps its content the same way
     * readElement does.
     */
    public RecordWriter readElementAt(int index) throws CodecException {
        seekTo(index);
        return new RecordWriter(readContent(), tag);
    }

    /**
     * Reads an integer element as a signed 32-bit value. A longer encoding is accepted only if
     * every surplus leading byte is zero, so 00 00 00 00 01 (length 5) is read as 1.
     */
    public int readInt() throws CodecException {
        readHeader();
        if (length>4) {
            for (int i=0;i<length-4;i++) {
                int nextByte = readByte();
                if (nextByte!=0) {
                    throw new CodecException(446, StringDecoder.decode(13, 15, 76));
                }
            }
            length = 4;
        }
        if (pos>=limit) {
            throw new CodecException(447, StringDecoder.decode(302, 13, 17));
        }
        // The sign comes from the first content byte. When its top bit is set, result starts as
        // all ones, so the shifts sign-extend: content FF 7F gives -129.
        int result = (data[pos]&0xFF&128)!=0?-1:0;
        for (int i=0;i<length;i++) {
            result=(result << 8)|readByte();
        }
        return result;
    }

    /**
     * Returns only the bytes from encode, wrapped under headerTag when one is set; the position
     * encode reports is dropped.
     */
    public byte[] toBytes() {
        CursorBuffer result = encode();
        return result.data;
    }

    /**
     * Clears the read cursor, marks, data, buffer and open-container stack so the object can be
     * reused. children, indefinite, contentLength and definiteLength are not touched.
     */
    public void reset() {
        buffer=new ByteArrayOutputStream();
        data = BufferPool.emptyBytes;
        headerTag = 0;
        parent = null;
        pos = 0;
        markPos = 0;
        markIndex = 0;
        limit = 0;
        tag = 0;
        length = 0;
        offsets.clear();
    }

    /**
     * Reads the next element and returns its content octets. Content of an
     * indefinite-length element is gathered from its nested segments.
     * The pos field is moved past the element.
     */
    public byte[] readContent() throws CodecException {
        readHeader();
        byte[] result = null;
        // Definite form: copies exactly length bytes after the header, and fails with 447 when
        // they would run past data.
        if (!indefinite) {
            if (pos+length>data.length) {
                throw new CodecException(447, StringDecoder.decode(73, 13, 70));
            }
            result = new byte[length];
            System.arraycopy(data,pos,result,0,length);
            pos += length;
            return result;
        } else if ((tag |0x20) != 0) {
            // Indefinite form: steps back over the two header bytes and reads the header again, so
            // that a nested reader can start at the content with this reader as its parent.
            pos-=2;
            readHeader();
            RecordWriter container = new RecordWriter(data,tag, this);
            container.pos=pos;

            // The nested reader is bounded only for a definite header; otherwise its limit stays
            // at data.length.
            if (!indefinite) {
                container.limit=pos + length;
            }
            BufferHolder buffer = new BufferHolder();
            // Each segment is read recursively and appended. The loop stops when hasNext sees the
            // end-of-contents pair or runs out of input.
            while (!container.atEnd()) {
                buffer.append(container.readContent());
            }
            if (!container.atEnd()) {
                throw new CodecException(446, StringDecoder.decode(58, 15, 114));
            }
            // Steps over the end-of-contents pair, then hands the final position back to this
            // reader so the next read starts after the whole element.
            if (container.parentIndefinite) {
                container.pos += 2;
            }
            if (container.parent != null) {
                container.parent.pos = container.pos;
            }
            result=buffer.toByteArray();
        } else  {
            throw new CodecException(446, StringDecoder.decode(86, 15, 27));
        }
        return result;
    }

    public boolean atEnd() throws CodecException {
        return !hasNext();
    }

    /**
     * 48 is 0x30, the constructed SEQUENCE tag, which encode and appendNode write in front of the
     * content.
     */
    public void setSequenceTag() throws CodecException {
        headerTag = 48;
    }

    /**
     * Replaces data with the content of the next element and resets the cursor and marks, so later
     * reads walk that content's inner elements. Fails with 447 if the content would run past data.
     */
    public void trimContents() throws CodecException {
        readHeader();
        if (pos+length<=data.length) {
            byte[] temp = new byte[length];
            System.arraycopy(data,pos,temp,0,length);
            data = temp;
            limit = length;
            markPos = markIndex = pos = 0;
        } else {
            throw new CodecException(447, StringDecoder.decode(0, 13, 47));
        }
    }

    /**
     * Appends all of bufferParam.data. A positive position sets contentLength to the buffer size
     * before the write plus that position: with 10 bytes buffered and position 4 it becomes 14. A
     * positive contentLength later makes encode use the indefinite form.
     */
    public void appendBuffer(CursorBuffer bufferParam) throws CodecException {
        int pos = bufferParam.position;
        if (pos>0) {
            contentLength = buffer.size()+pos;
        }
        try {
            buffer.write(bufferParam.data);
        } catch (IOException io) {
            throw new CodecException(io);
        }
    }

    public void appendRaw(CursorBuffer value) throws CodecException {
        appendBuffer(value);
    }

    /**
     * With a headerTag, the buffer is wrapped either as tag, 80, content, 00 00, reporting
     * position contentLength + 2, or under a definite tag and length. Without a headerTag, the raw
     * buffer is returned with contentLength as its position.
     */
    public CursorBuffer encode() throws CodecException {
        CursorBuffer result = new CursorBuffer();
        if (headerTag != 0) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                if (contentLength > 0 || !definiteLength) {
                    buffer.write(headerTag);
                    buffer.write(128);
                    result.position = contentLength + 2;
                } else writeTagAndLength(buffer, headerTag, this.buffer.size());
                buffer.write(this.buffer.toByteArray());
                // position is set only on the indefinite path, where it is at least 2, so it
                // decides whether the closing pair is written.
                if (result.position != 0) {
                    buffer.write(new byte[]{0, 0});
                }
                result.data = buffer.toByteArray();
            } catch (IOException e) {
                throw new CodecException(e);
            }
        } else {
            result.data = this.buffer.toByteArray();
            result.position = contentLength;
        }
        return result;
    }

    /**
     * Reads one tag byte and the length octets. The high-tag-number form (low five bits all set)
     * is rejected. The long form allows one to four length octets, and 0x80 alone marks indefinite
     * and returns without touching length.
     */
    public void readHeader() throws CodecException {
        tag = readByte();
        if ((tag &0x1f)==0x1f) {
            throw new CodecException(305, StringDecoder.decode(252, 20, 39));
        }
        int temp = readByte();

        // End-of-contents is a pair of zero bytes with bit 0x20 ignored on both, so 20 00 also
        // counts. In that case length and indefinite keep their earlier values.
        endOfContents = ((tag &~32)|(temp &~32)) == 0;
        if (!endOfContents) {
            if ((temp&0x80)>0) {
                byte byteLength = (byte)((temp)&~0x80);
                indefinite = byteLength==0;
                if (indefinite) {
                    return;
                }
                if (byteLength>4) {
                    throw new CodecException(446, StringDecoder.decode(272, 15, 77));
                }
                length = 0;
                for (int i=0;i<byteLength;i++) {
                    length = (length<<8)|readByte();
                }
            } else {
                indefinite = false;
                length = temp;
            }
            // Four length octets with the top bit set overflow int: 84 80 00 00 00 yields a
            // negative length, which is rejected.
            if (length <0){
                throw new CodecException(446, StringDecoder.decode(287, 15, 101));
            }
        }
    }

    /**
     * Joins the arcs with dots. Each arc is printed as unsigned, so arcs above 2^31-1 do not
     * appear negative.
     */
    public String getOidString() throws CodecException {
        int[] ids = readOidComponents();
        StringBuffer result = new StringBuffer();
        int limit = ids.length;
        for (int i=0;i<limit;i++) {
            result.append((long)ids[i]&0xFFFFFFFFL);
            if (i<limit-1) {
                result.append('.');
            }
        }
        return result.toString();
    }

    /**
     * Peeks at the next header and afterwards restores pos, length and tag, so the cursor does not
     * move. indefinite and endOfContents keep whatever the peek set. An out-of-input error (447)
     * gives false, and any other error propagates.
     */
    public boolean hasNext() throws CodecException {
        int savePos = pos;
        int saveLength = length;
        int saveTag = tag;
        boolean result = false;
        try {
            if (pos<limit) {
                readHeader();
                // A definite element counts only when its content fits within data; inside an
                // indefinite parent the size check is skipped.
                result = (!endOfContents && (parentIndefinite || (pos+length-1<data.length)));
            }
        } catch (CodecException ce) {
            if (ce.errorCode != 447) {
                throw ce;
            }
        }
        pos = savePos;
        length = saveLength;
        tag = saveTag;
        return result;
    }

    /**
     * Writes the tag, a definite length and the value unchanged; null is rejected with 445.
     */
    public void writeRawTagged(byte[] value,int tag) throws CodecException {
        if (value==null) {
            throw new CodecException(445, StringDecoder.decode(328, 15, 28));
        }
        try {
            writeTagAndLength(buffer,tag,value.length);
            buffer.write(value);
        } catch (IOException e) {
            //Can't happen
            throw new CodecException(e);
        }
    }

    /**
     * Strips the leading unused-bits byte, which must be 0..7. Content made of only that byte
     * yields an empty result.
     */
    public byte[] readBitStringBody() throws CodecException {
        byte[] result = readContent();
        if (length==0 || result[0]>7) {
            throw new CodecException(446, StringDecoder.decode(116, 15, 76));
        }
        if (result.length==1) {
            return BufferPool.emptyBytes;
        } else {
            byte[] temp = new byte[result.length-1];
            System.arraycopy(result,1,temp,0,temp.length);
            return temp;
        }
    }

    /**
     * Tag 6 is OBJECT IDENTIFIER.
     */
    public void writeOidValue(String id) throws CodecException {
        writeOid(parseOid(id),6);
    }

    public byte[] readContentAt(int index) throws CodecException {
        seekTo(index);
        return readContent();
    }

    /**
     * Tag 2 is INTEGER. writeTaggedBytes adds a leading zero when the top bit is set, so the value
     * reads as non-negative.
     */
    public void writeInteger(byte[] encodedValue) throws CodecException {
        writeTaggedBytes(encodedValue,2);
    }

    /**
     * Static method that parses a formatted OID string and returns
     * a int[] array with the ID values filled in.
     */
    public static int[] parseOid(String value) {
        // Runs of digits become arcs and any other characters act as separators, so "1.2.840" and
        // "1 2 840" both give {1,2,840}. Each run is parsed as a long and then narrowed to int.
        // The scratch array holds 255 arcs.
        int bottom = 0;
        int[] result = new int[255];
        int resultPosition = 0;
        int limit = value.length();
        int pos = 0;
        while (pos<limit) {
            while (pos<limit && !Character.isDigit(value.charAt(pos))) {
                pos++;
            }
            bottom = pos;
            while (pos<limit && Character.isDigit(value.charAt(pos))) {
                pos++;
            }
            if (bottom!=pos)  {
                result[resultPosition++] = (int)Long.parseLong(value.substring(bottom,pos));
            }
        }
        int[] temp = new int[resultPosition];
        System.arraycopy(result,0,temp,0,resultPosition);
        return temp;
    }

    /**
     * Reads an OBJECT IDENTIFIER element and returns its arcs.
     */
    public int[] readOidComponents() throws CodecException {
        // Slot 0 is reserved. The first encoded subidentifier goes to slot 1 and is split into the
        // first two arcs after the loop.
        int[] result = new int[255];
        int counter = 1;
        int id = 0;
        readHeader();
        // Empty content returns the single arc 0.
        if (length==0) {
            return new int[]{0};
        }
        int octets = length;
        while (octets>0) {
            id = 0;
            boolean next;
            do {
                int temp =readByte();
                // Any of the top seven bits set would be lost by the next seven-bit shift, so such
                // a subidentifier is rejected.
                if ((id & 0xFE000000)!=0) {
                    throw new CodecException(446, StringDecoder.decode(131, 39, 73));
                }
                // Each byte adds its low seven bits, and a set top bit means another byte follows:
                // 86 48 gives 6*128+72 = 840.
                id=(id<<7)+(temp&~0x80);
                octets--;
                next = (temp&0x80)!=0;
            } while (next);

            if (counter==255) {
                throw new CodecException(446, StringDecoder.decode(170, 32, 95)+"255"+StringDecoder.decode(202, 19, 27));
            }
            result[counter++] = id;
        }
        int[] temp = new int[counter];
        System.arraycopy(result,0,temp,0,temp.length);
        // The first subidentifier encodes 40*X+Y with X capped at 2, so 42 gives arcs 1 and 2, and
        // 88 gives arcs 2 and 8.
        int topVal = temp[1];
        temp[0] = Math.min(topVal/40, 2);
        temp[1] = topVal-40*temp[0];
        return temp;
    }

    /**
     * Writes a bit string body under the given tag.
     * Adds a byte to beginning of byte[] with value 0.
     */
    public void writeBitStringRaw(byte[] value, int explicitTag) throws CodecException {
        // Null or empty input is rejected. A value of {AB} is written as the tag, then 02, 00, AB.
        if (value == null || value.length == 0) {
            throw new CodecException(445, StringDecoder.decode(358, 15, 127));
        }
        byte[] temp = new byte[value.length + 1];
        temp[0] = 0; //pad byte indicator.
        System.arraycopy(value, 0, temp, 1, value.length);
        writeRawTagged(temp, explicitTag);
    }

    /**
     * Both closeSequence and closeSet close the most recent open container with a definite length
     * patched in.
     */
    public void closeSequence() {
        closeContainer(false);
    }

    public void closeSet() {
        closeContainer(false);
    }

    /**
     * Puts pos at the start of the element with the given zero-based index. Moving backward
     * restarts from byte 0; moving forward continues from the remembered mark, skipping each
     * element by its header and length.
     */
    public void seekTo(int index) throws CodecException {
        if (index<markIndex) {
            markPos = markIndex = 0;
        }
        pos = markPos;
        while (markIndex<index)  {
            readHeader();
            pos+=length;
            markIndex++;
        }
        markPos = pos;
    }

    /**
     * Builds the tree depth-first; each child parses the byte range it was given by its parent.
     */
    public void parseRecursively() {
        parseChildren();
        for (int i=0;i<childCount();i++) {
            RecordWriter result = childAt(i);
            result.parseRecursively();
        }
    }

    /**
     * Writes the bytes as already encoded, with no header.
     */
    public void appendRaw(byte[] value) throws CodecException {
        try {
            buffer.write(value);
        } catch (IOException io) {
            throw new CodecException(io);
        }
    }

    /**
     * Returns the first child whose tag matches, or null. It sees children only after
     * parseChildren has filled them.
     */
    public RecordWriter findChild(int tag) {
        RecordWriter result = null;
        for (int i=0;i<childCount();i++) {
            if (childAt(i).tag == tag) {
                result = childAt(i);
                break;
            }
        }
        return result;
    }

    public void writeInteger(int value) throws CodecException {
        writeTaggedInt(value, 2);
    }

    public int childCount() {
        return children==null?0:children.size();
    }

    public void writeOid(String oid) throws CodecException {
        writeOid(parseOid(oid),6);
    }

    /**
     * Writes the tag and a 0x80 placeholder length and remembers where they start. closeContainer
     * later fills in the real length, or keeps the placeholder as indefinite and appends 00 00.
     * Opens and closes pair up last-in first-out.
     */
    public void openIndefinite(int tag) {
        int next = buffer.size();
        offsets.add(next);
        try {
            buffer.write(new byte[]{(byte)tag,(byte)-128});
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }

    /**
     * Drops redundant leading bytes, meaning all zeros or all ones matching the next byte's sign
     * bit, by shifting them out while keeping at least one byte. 127 is written as 7F, 128 as 00
     * 80, and -129 as FF 7F.
     */
    public void writeTaggedInt(int value, int tag) throws CodecException {
        int octets = 4;
        while (((value & 0xFF800000)==0 || (value&0xFF800000)==0xFF800000) && octets>1) {
            octets--;
            value = value<<8;
        }
        try {
            writeTagAndLength(buffer,tag,octets);
            // The kept bytes are taken from the top of value, most significant first.
            for (int i=0;i<octets;i++) {
                buffer.write((byte)((value&0xFF000000)>>>24));
                value = value << 8;
            }
        } catch (IOException io) {
            throw new CodecException(io);
        }
    }

    /**
     * value must already begin with its unused-bits count 0..7, and it is written unchanged.
     */
    public void writeBitString(byte[] value, int explicitTag) throws CodecException {
        if (value == null || value.length == 0 || value[0] > 7) {
            throw new CodecException(445, StringDecoder.decode(373, 15, 24));
        }
        writeRawTagged(value, explicitTag);
    }

    public void writeTaggedBytes(byte[] value, int tag) throws CodecException {
        if (value ==null) {
            throw new CodecException(445, StringDecoder.decode(343, 15, 113));
        }
        // A set top bit on the first byte gets a 00 prefix so the value reads as positive: {80}
        // under tag 2 becomes 02 02 00 80.
        boolean padded = (value.length>0 && ((value[0]&0xFF)&0x80)>=0x80);
        try {
            writeTagAndLength(buffer,tag,value.length+(padded?1:0));
            if (padded) {
                buffer.write(0);//unsigned pad
            }
            buffer.write(value);
        } catch (IOException io) {
            throw new CodecException(io);
        }
    }

    /**
     * Parses the element held in this object and, when it is constructed,
     * splits its content into child elements.
     */
    public void parseChildren(){
        // One-element arrays carry the outputs of parseHeaderAt.
        int[] parseTag = {0};
        int[] contentStart = {0};
        int[] contentEnd = {0};
        int[] elementStart = {0};
        int[] elementEnd = {0};
        if (!parseHeaderAt(pos,limit,parseTag,contentStart,contentEnd,elementStart,elementEnd)) {
            throw new CodecException(446, StringDecoder.decode(424, 13, 25));
        }
        // The element must end exactly at limit, so trailing bytes are an error.
        if (elementEnd[0]!=limit) {
            throw new CodecException(446, StringDecoder.decode(437, 14, 90));
        }
        tag = parseTag[0];
        // Only constructed tags (bit 0x20) are split. Each child gets a reader over its whole
        // element range, header included, with its tag set directly.
        boolean constructed = (tag &0x20)==0x20;
        if (constructed) {
            children = new Vector<RecordWriter>();
            int childPos = contentStart[0];
            int end = contentEnd[0];
            // Each step starts at the previous child's end. The shared elementEnd array is checked
            // against limit above before this loop reuses it.
            for (; childPos < end; childPos = elementEnd[0]) {
                if (!parseHeaderAt(childPos,end,parseTag,contentStart,contentEnd,elementStart,elementEnd)) {
                    throw new CodecException(446, StringDecoder.decode(451, 13, 50));
                }
                RecordWriter result = new RecordWriter(Base64Codec.copyRange(data, elementStart[0], elementEnd[0] - elementStart[0]));
                result.tag = parseTag[0];
                children.add(result);
            }
        }
    }

    /**
     * The first two arcs are merged into one byte, 40*X+Y, and fewer than two arcs produce a
     * single 0. Arcs 0..126 take one byte; others are split into base-128 groups, highest first,
     * with 0x80 set on every group but the last.
     */
    public final void writeOid(int[] ids, int tag) throws CodecException {
        int count = ids.length;
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        int index = 1;
        if (count < 2) {
            encoded.write(0);
        } else {
            encoded.write(ids[0] * 40 + ids[1]);
            index = 2;
        }
        while (index < count) {
            int id = ids[index++];
            if (id >= 0 && id < 127) {
                encoded.write(id);
            } else {
                // locate the highest non-empty 7-bit group
                int mask = 127;
                int shift = 0;
                int topMask = 127;
                int topShift = 0;
                // mask walks the seven-bit groups at shifts 0, 7, 14, 21 and 28; the last shift
                // keeps only four bits before mask becomes zero.
                while (mask != 0) {
                    if ((id & mask) != 0) {
                        topMask = mask;
                        topShift = shift;
                    }
                    mask <<= 7;
                    shift += 7;
                }
                // Emits groups from the top down, each shifted to the low bits with the
                // continuation bit set, then writes the lowest group without it. For 840 the top
                // group sits at shift 7, giving 6|0x80 = 86, followed by 840 & 127 = 72 = 48 hex.
                while (topMask != 127) {
                    // the top group holds only four bits, so the mask below it is widened back to seven
                    if (topMask == 31457280) {
                        topMask = 266338304;
                    }
                    encoded.write((id & topMask) >>> topShift | 0x80);
                    topMask >>>= 7;
                    topShift -= 7;
                }
                encoded.write(id & topMask);
            }
        }
        // The arcs go to a side stream first because the length octets must come before them.
        byte[] bytes = encoded.toByteArray();
        try {
            writeTagAndLength(buffer, tag, bytes.length);
            buffer.write(bytes);
        } catch (IOException e) {
            throw new CodecException(e);
        }
    }

    /**
     * Tag 4 is OCTET STRING.
     */
    public void writeOctetString(byte[] value) throws CodecException {
        writeRawTagged(value,4);
    }

    /**
     * Valid only after parseChildren has run on a constructed element, since children is null
     * before that.
     */
    public RecordWriter childAt(int index) {
        return (RecordWriter)children.get(index);
    }

    /**
     * Nests another writer's buffered content. If inner has a headerTag, a definite header using
     * its buffer size comes first; otherwise its bytes are spliced in as they are.
     */
    public void appendNode(RecordWriter inner) throws CodecException {
        try {
            if (inner.headerTag != 0) {
                writeTagAndLength(buffer, inner.headerTag, inner.buffer.size());
            }
            buffer.write(inner.buffer.toByteArray());
        } catch (IOException e) {
            throw new CodecException(e);
        }
    }

    /**
     * Uses the short form for lengths under 128. Otherwise it writes 0x80 plus the count of
     * significant bytes, then those bytes big-endian: 300 becomes 82 01 2C.
     */
    public static void writeTagAndLength(ByteArrayOutputStream output, int tag, int length) throws IOException {
        output.write(tag);
        if (length<128) {
            output.write(length);
        } else {
            int octets = 0;
            for (int i=0;i<4;i++) {
                if (length >>> (i*8) !=0) {
                    octets = i+1;
                }
            }
            output.write(octets|0x80);
            while (octets>0) {
                output.write((length >>> (octets*8-8))&0xFF);
                octets--;
            }
        }
    }

    /**
     * Checks that data starts with one parsable element; allowTrailingBytes decides whether bytes
     * may follow it. Malformed lengths give false rather than an exception.
     */
    public static boolean isWellFormed(byte[] data, boolean allowTrailingBytes) {
        int limit = data.length;
        int[] tag = {0};
        int[] contentStart = {0};
        int[] contentEnd = {0};
        int[] elementStart = {0};
        int[] elementEnd = {0};
        if (!parseHeader(data, 0, limit, tag, contentStart, contentEnd, elementStart, elementEnd)) return false;
        if (allowTrailingBytes) {
            return elementStart[0] == 0 && elementEnd[0] <= limit;
        } else {
            return elementStart[0] == 0 && elementEnd[0] == limit;
        }
    }

    /**
     * Locates the element starting at start within data up to end and reports
     * its tag, content bounds and element bounds.
     */
    public final boolean parseHeaderAt(int start, int end, int[] tagOut, int[] contentStart, int[] contentEnd, int[] elementStart, int[] elementEnd) {
        // Bounds are clipped to data, and a range of fewer than two bytes cannot hold a header.
        if (end>data.length) {
            end = data.length;
        }
        if (start<0 || end-start<2) {
            return false;
        }
        elementStart[0] = start;
        int cursor = start;
        tagOut[0] = data[cursor++]&0xFF;
        int octet = data[cursor++]&0xFF;

        // A 00 00 pair is reported as an empty two-byte element so callers can recognise
        // end-of-contents.
        if (tagOut[0]==0 && octet ==0) {
            contentStart[0] = cursor;
            contentEnd[0] = cursor;
            elementEnd[0] = cursor;
            return true;
        }
        boolean isIndef = false;
        if ((octet &128)>0) {
            byte numLenOctets = (byte)((octet)&~0x80);
            // Unlike the static parseHeader, too many length octets or an overflowing length throw
            // 446 here instead of returning false.
            if (numLenOctets >4) {
                throw new CodecException(446, StringDecoder.decode(464, 15, 101));
            }
            if (numLenOctets ==0)  {
                octet = 0;
                isIndef = true;
            } else {
                if (end-cursor<numLenOctets) {
                    return false;
                }
                octet = 0;
                for (int i= 0;i<numLenOctets;i++) {
                    octet = (octet<<8) |data[cursor++]&0xFF;
                }
            }
        }

        if (octet <0){
            throw new CodecException(446, StringDecoder.decode(479, 15, 49));
        }
        contentStart[0] = cursor;
        if (isIndef) {
            // Each child is parsed in turn, recursing into nested indefinite children, until a
            // two-byte child with tag 0 closes the element. The content excludes that pair and the
            // element includes it.
            if ((tagOut[0]&0x20)==0x20) {
                // constructed: content ends at the end-of-contents child
                int[] childTag = {0};
                int[] childContentStart = {0};
                int[] childContentEnd = {0};
                int[] childStart = {0};
                int[] childEnd = {0};
                for (; cursor<end && parseHeaderAt(cursor,end,childTag,childContentStart,childContentEnd,childStart,childEnd); cursor = childEnd[0]) {
                    if (childTag[0]==0 && childEnd[0]-childStart[0]==2) {
                        contentEnd[0] = childEnd[0]-2;
                        elementEnd[0] = childEnd[0];
                        return true;
                    }
                }
                return false;
            }
            // primitive: content ends at the first end-of-contents octet pair
            for (; cursor<end-1; cursor++) {
                // Bit 0x20 is masked off both bytes, matching the end-of-contents test in
                // readHeader.
                if ((data[cursor]&~0x20)==0 && (data[cursor+1]&~0x20)==0) {
                    contentEnd[0] = cursor;
                    elementEnd[0] = cursor+2;
                    return true;
                }
            }
            return false;
        }
        // A definite length must fit between cursor and end; otherwise the result is false.
        if (octet<=end-cursor) {
            int contentLimit = cursor+octet;
            contentEnd[0] = contentLimit;
            elementEnd[0] = contentLimit;
            return true;
        }
        return false;
    }

    /**
     * Follows the same steps as parseHeaderAt over an explicit array, but every malformed case
     * returns false, so isWellFormed can answer without catching exceptions.
     */
    public static boolean parseHeader(byte[] data, int start, int end, int[] tagOut, int[] contentStart, int[] contentEnd, int[] elementStart, int[] elementEnd) {
        if (end>data.length) {
            end = data.length;
        }
        if (start<0 || end-start<2) {
            return false;
        }
        elementStart[0] = start;
        int cursor = start;
        tagOut[0] = data[cursor++]&0xFF;
        int octet = data[cursor++]&0xFF;

        if (tagOut[0]==0 && octet ==0) {
            contentStart[0] = cursor;
            contentEnd[0] = cursor;
            elementEnd[0] = cursor;
            return true;
        }
        boolean isIndef = false;
        if ((octet &128)>0) {
            byte numLenOctets = (byte)((octet)&~0x80);
            if (numLenOctets >4) {
                return false;
            }
            if (numLenOctets ==0)  {
                octet = 0;
                isIndef = true;
            } else {
                if (end-cursor<numLenOctets) {
                    return false;
                }
                octet = 0;
                for (int i= 0;i<numLenOctets;i++) {
                    octet = (octet<<8) |data[cursor++]&0xFF;
                }
            }
        }

        if (octet <0){
            return false;
        }
        contentStart[0] = cursor;
        if (isIndef) {
            if ((tagOut[0]&0x20)==0x20) {
                // constructed: content ends at the end-of-contents child
                int[] childTag = {0};
                int[] childContentStart = {0};
                int[] childContentEnd = {0};
                int[] childStart = {0};
                int[] childEnd = {0};
                for (; cursor<end && parseHeader(data,cursor,end,childTag,childContentStart,childContentEnd,childStart,childEnd); cursor = childEnd[0]) {
                    if (childTag[0]==0 && childEnd[0]-childStart[0]==2) {
                        contentEnd[0] = childEnd[0]-2;
                        elementEnd[0] = childEnd[0];
                        return true;
                    }
                }
                return false;
            }
            // primitive: content ends at the first end-of-contents octet pair
            for (; cursor<end-1; cursor++) {
                if ((data[cursor]&~0x20)==0 && (data[cursor+1]&~0x20)==0) {
                    contentEnd[0] = cursor;
                    elementEnd[0] = cursor+2;
                    return true;
                }
            }
            return false;
        }
        if (octet<=end-cursor) {
            int contentLimit = cursor+octet;
            contentEnd[0] = contentLimit;
            elementEnd[0] = contentLimit;
            return true;
        }
        return false;
    }

    /**
     * Opens a SEQUENCE (tag 48, 0x30), to be finished by closeSequence.
     */
    public void openSequence() {
        openIndefinite(48);
    }

    /**
     * Pops the latest offset, failing with 445 when no container is open. With indefinite true,
     * the 0x80 placeholder stays and 00 00 is appended.
     */
    public void closeContainer(boolean indefinite) {
        if (offsets.size()<=0) {
            throw new CodecException(445, StringDecoder.decode(494, 19, 42));
        } else {
            int start = (Integer)offsets.lastElement();
            offsets.removeElementAt(offsets.size()-1);
            if (indefinite) {
                try {
                    buffer.write(new byte[]{(byte)0,(byte)0});
                } catch (Exception e) {
                    throw new CodecException(e);
                }
            } else {
                // The content length excludes the two header bytes. A short length overwrites the
                // placeholder. A longer one sets the placeholder to 0x80 plus a byte count and
                // inserts the length bytes after it, shifting the content: 200 content bytes give
                // 81 C8.
                int length = buffer.size()-start-2;
                byte[] temp = buffer.toByteArray();
                if (length<128) {
                    temp[start+1] = (byte)length;
                } else {
                    byte[] lenBytes = new byte[4];
                    int numLength = 0;
                    while (length>0) {
                        lenBytes[lenBytes.length-1-numLength] = (byte)((length)&0xFF);
                        numLength++;
                        length = length >> 8;
                    }
                    temp[start+1]= (byte)(numLength|0x80);
                    byte[] newTemp = new byte[temp.length+numLength];
                    System.arraycopy(temp,0,newTemp,0,start+2);
                    System.arraycopy(lenBytes,lenBytes.length-numLength,newTemp,start+2,numLength);
                    System.arraycopy(temp,start+2,newTemp,start+2+numLength,temp.length-start-2);
                    temp = newTemp;
                }
               // The buffer is rebuilt from the patched copy because ByteArrayOutputStream cannot
               // be edited in place. Offsets of outer open containers lie before start, so the
               // insertion does not move them.
               buffer.reset();
                try {
                    buffer.write(temp);
                } catch (Exception e) {
                    throw new CodecException(e);
                }
            }
        }
    }

    /** Reads the next element's content as UTF-8 text. */
    public String asString() throws CodecException {
        return Base64Codec.toStringUtf8(readContent());
    }
}
