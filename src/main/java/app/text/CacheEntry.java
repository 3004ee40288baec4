/*
 * Holds a key and value byte array with an optional name and its creation time in milliseconds,
 * and tests whether a given name or key matches the entry.
 */
package app.text;

public class CacheEntry {

    public byte[] key;
    public byte[] value;
    public String name;
    public long timestamp;

    public CacheEntry(byte[] content, byte[] data) {
        this.key = content;
        this.value = data;
        this.timestamp = System.currentTimeMillis();
    }

    public boolean matchesName(String name) {
        // A null argument never matches, and a stored name that is null never equals a non-null
        // argument.
        if (name != null) {
            return name.equals(this.name);
        }
        return false;
    }

    public boolean matchesKey(byte[] id) {
        // Both arrays must be non-null; a length mismatch fails at once, and otherwise the arrays
        // are compared byte by byte.
        if (id.length != this.key.length) {
            return false;
        }
        for (int i = 0; i < id.length; i++) {
            if (id[i] != this.key[i]) {
                return false;
            }
        }
        return true;
    }
}
