/*
 * Cursor over a string `Vector`. `hasNext` is false while `items` is null or `position` has
 * reached its size.
 */
package app.text;

import java.util.Vector;

public class StringCursor {
    public Vector<String> items = null;
    public int position = 0;

    public boolean hasNext() {
        return (items != null && position < items.size());
    }
}
