package app.text;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Vector;

/**
 * Base of the token headers: a list of name/value entries that writeTo gives as base64url JSON.
 */
public class Document extends Model {
    public Vector entries = new Vector();

    // One header entry; type is the JSON value type JsonWriter.writeNamedValue takes.
    public static class Entry {
        public String name;
        public String value;
        public int type;
    }

    public static void addEntryTo(Vector list, String name, String value, int type) {
        Entry entry = new Entry();
        entry.name = name;
        entry.value = value;
        entry.type = type;
        list.addElement(entry);
    }

    public void reset() {
        this.entries.clear();
    }

    public void buildEntries(Vector result) {
        result.addAll(this.entries);
    }

    public void writeTo(ByteSink sink) {
        Vector list = new Vector();
        this.buildEntries(list);
        JsonWriter writer = new JsonWriter(null, new Object());
        writer.beginObject();
        for (int i = 0; i < list.size(); i++) {
            Entry entry = (Entry) list.get(i);
            writer.writeNamedValue(entry.name, entry.value, entry.type);
        }
        writer.endObject();
        sink.append3(Base64.getUrlEncoder().withoutPadding().encodeToString(writer.getBuffer().getBytes(StandardCharsets.UTF_8)));
    }
}
