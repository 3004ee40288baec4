package app.text;

import java.util.Vector;

/**
 * Keeps 62 preset entries (indices 0 to 61) followed by added entries, newest first. size counts
 * only added entries.
 */
public class HpackTable {
    public Vector entries = new Vector();
    public int size = 0;

    public HpackTable() {
        reset();
    }

    /**
     * The entry at index 0 is an empty placeholder, so the presets occupy indices 1 to 61.
     */
    public void reset() {
        // Reset array and initialize with preset values
        size = 0;
        entries.clear();
        entries.add(new HeaderField("", ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(0, 10, 42), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(10, 7, 76), StringDecoder.decodeRange(17, 3, 78)));
        entries.add(new HeaderField(StringDecoder.decodeRange(20, 7, 8), StringDecoder.decodeRange(27, 4, 110)));
        entries.add(new HeaderField(StringDecoder.decodeRange(31, 5, 24), "/"));
        entries.add(new HeaderField(StringDecoder.decodeRange(36, 5, 58), StringDecoder.decodeRange(41, 11, 39)));
        entries.add(new HeaderField(StringDecoder.decodeRange(52, 7, 90), StringDecoder.decodeRange(59, 4, 1)));
        entries.add(new HeaderField(StringDecoder.decodeRange(63, 7, 61), StringDecoder.decodeRange(70, 5, 12)));
        entries.add(new HeaderField(StringDecoder.decodeRange(75, 7, 121), StringDecoder.decodeRange(82, 3, 90)));
        entries.add(new HeaderField(StringDecoder.decodeRange(85, 7, 43), StringDecoder.decodeRange(92, 3, 33)));
        entries.add(new HeaderField(StringDecoder.decodeRange(95, 7, 9), StringDecoder.decodeRange(102, 3, 4)));
        entries.add(new HeaderField(StringDecoder.decodeRange(105, 7, 4), StringDecoder.decodeRange(112, 3, 120)));
        entries.add(new HeaderField(StringDecoder.decodeRange(115, 7, 96), StringDecoder.decodeRange(122, 3, 30)));
        entries.add(new HeaderField(StringDecoder.decodeRange(125, 7, 126), StringDecoder.decodeRange(132, 3, 62)));
        entries.add(new HeaderField(StringDecoder.decodeRange(135, 7, 93), StringDecoder.decodeRange(142, 3, 108)));
        entries.add(new HeaderField(StringDecoder.decodeRange(145, 14, 60), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(159, 15, 57), StringDecoder.decodeRange(174, 13, 30)));
        entries.add(new HeaderField(StringDecoder.decodeRange(187, 15, 127), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(202, 13, 91), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(215, 6, 7), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(221, 27, 69), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(248, 3, 8), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(251, 5, 103), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(256, 13, 47), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(269, 13, 36), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(282, 19, 109), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(301, 16, 23), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(317, 16, 117), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(333, 14, 78), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(347, 16, 113), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(363, 13, 102), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(376, 12, 30), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(388, 6, 52), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(394, 4, 58), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(398, 4, 21), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(402, 6, 99), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(408, 7, 13), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(415, 4, 89), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(419, 4, 14), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(423, 8, 85), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(431, 17, 11), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(448, 13, 8), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(461, 8, 67), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(469, 19, 76), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(488, 13, 27), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(501, 4, 61), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(505, 8, 58), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(513, 12, 119), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(525, 18, 13), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(543, 19, 62), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(562, 5, 69), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(567, 7, 92), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(574, 7, 111), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(581, 11, 41), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(592, 6, 21), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(598, 10, 0), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(608, 25, 104), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(633, 17, 120), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(650, 10, 99), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(660, 4, 26), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(664, 3, 109), ""));
        entries.add(new HeaderField(StringDecoder.decodeRange(667, 16, 88), ""));
    }

    public HeaderField getEntry(int index) {
        return (HeaderField) entries.get(index);
    }

    /**
     * Removes from the end of the list, which holds the oldest added entry, until size is at most
     * maxSize.
     */
    public void trimToSize(int maxSize) {
        while (size > maxSize) {
            HeaderField toRemove = (HeaderField) entries.get(entries.size() - 1);
            entries.remove(toRemove);
            // Each entry costs 32 plus the name and value lengths. Example: "ab" and "cde" cost
            // 37. Lengths are String.length, in UTF-16 units.
            size -= 32 + toRemove.name.length() + toRemove.value.length();
        }
    }

    public void add(String key, String value) {
        // Index 62 sits right after the last preset, so the newest entry comes first among added
        // entries and the oldest is at the end.
        entries.add(62, new HeaderField(key, value));
        size += 32 + key.length() + value.length();
    }
}
