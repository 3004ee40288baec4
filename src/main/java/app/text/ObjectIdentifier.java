/*
 * Represents an OBJECT IDENTIFIER (tag 6). Writing delegates to the writer's OID encoder. Once the
 * header is parsed, onHeaderParsed decodes the content bytes into dotted-decimal text in oid.
 */
package app.text;

import nts.RecordWriter;

public class ObjectIdentifier extends RecordBase {
    public String oid;

    @Override
    public void writeTo(RecordWriter writer) throws CodecException {
        writer.writeOidValue(this.oid);
    }

    public ObjectIdentifier() {
        this.tagValue = 6;
    }

    @Override
    public void onHeaderParsed() {
        // Index 0 is kept free for the first arc, which is split off later. That leaves room for
        // at most 254 encoded values, and reaching count 255 throws.
        int[] subids = new int[255];
        int remaining = this.contentLength;
        if (remaining == 0) {
            throw new CodecException(446, StringDecoder.makeLabel(162, 15, 123));
        }
        int subCount = 0;
        int count = 1;
        int pos = 0;
        // Sub-identifiers are base-128 encoded; the high bit marks a continuation byte.
        while (remaining > 0) {
            int nSub = 0;
            while (true) {
                // The outer loop only enters with bytes left, so this fires when the content ends
                // on a byte that still has its high bit set.
                if (remaining == 0) {
                    throw new CodecException(446, TEXT_ABSENT);
                }
                int x = this.content[pos] & 255;
                pos++;
                // Rejects a value whose next 7-bit shift would overflow 32 bits, that is, when any
                // of its top 7 bits is already set.
                if ((0xfe000000 & nSub) != 0) {
                    throw new CodecException(446, StringDecoder.makeLabel(177, 40, 68));
                }
                // Masking with -129 clears bit 7 and keeps the seven payload bits.
                nSub = (nSub << 7) + (x & -129);
                remaining--;
                if ((x & 128) == 0) {
                    if (count == 255) {
                        throw new CodecException(446, StringDecoder.makeLabel(217, 32, 66) + "255" + StringDecoder.makeLabel(249, 19, 19));
                    }
                    subids[count] = nSub;
                    count++;
                    break;
                }
            }
        }
        int[] ids = new int[count];
        System.arraycopy(subids, 0, ids, 0, count);
        // The first encoded value packs the first two arcs.
        int first = ids[1];
        // For example, a first value of 84 gives arcs 2 and 4 (84/40 = 2, 84-80 = 4). Any value of
        // 80 or more maps to arc 2, and the remainder goes into the second arc, so 120 gives 2.40.
        ids[0] = Math.min(first / 40, 2);
        ids[1] = first - 40 * ids[0];
        StringBuffer str = new StringBuffer();
        while (subCount < count) {
            // The unsigned mask prints values that reached bit 31 as positive numbers.
            str.append(((long) ids[subCount]) & 4294967295L);
            if (subCount < count - 1) {
                str.append('.');
            }
            subCount++;
        }
        this.oid = str.toString();
    }
}
