package app.text;

import java.util.Vector;

/**
 * A list of strings, filled one token or line at a time.
 */
public class CharConsumer {
    public Vector items = new Vector();

    public void add(String item) {
        this.items.addElement(item);
    }

    public void clear() {
        this.items.clear();
    }

    public int size() {
        return this.items.size();
    }

    public String getItem(int index) {
        return (String) this.items.get(index);
    }
}
