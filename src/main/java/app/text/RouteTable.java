/*
 * Holds a list of CodecContext routes. resolve copies the chosen route's output, huffman text and
 * window items into the name, server and output buffers for callers to read.
 */
package app.text;

import java.util.Vector;

public class RouteTable {

    public Vector routes = new Vector();
    public ByteSink pathBuffer = new ByteSink();
    public ByteSink nameBuffer = new ByteSink();
    public ByteSink serverBuffer = new ByteSink();
    public ByteSink outputBuffer = new ByteSink();
    public int routeCount;

    // Picks the first route with the given index; when several match, the hint narrows them down.
    public boolean resolve(int index, String hint) {
        // An empty pathBuffer makes resolve fail before any route is examined.
        if (this.pathBuffer.length() <= 0) {
            return false;
        }
        Vector<Integer> candidates = new Vector<>();
        for (int k = 0; k < this.routes.size(); k++) {
            if (index == ((CodecContext) this.routes.get(k)).offset) {
                candidates.add(Integer.valueOf(k));
            }
        }
        // Filtering needs two or more candidates and a non-empty hint. It walks backwards so that
        // removeElementAt does not shift the indexes still to be visited, and it stops once one
        // candidate is left. If no candidate matches the hint case-insensitively, the earliest one
        // therefore survives.
        if (candidates.size() > 1 && !Base64Codec.isNullOrEmpty(hint)) {
            for (int k2 = candidates.size() - 1; k2 >= 0 && candidates.size() > 1; k2--) {
                if (!Base64Codec.equalsIgnoreCase(((CodecContext) this.routes.get(((Integer) candidates.get(k2)).intValue())).huffman.getText(), hint == null ? "" : hint)) {
                    candidates.removeElementAt(k2);
                }
            }
        }
        if (candidates.size() <= 0) {
            return false;
        }
        // When several candidates remain, the lowest route index wins.
        CodecContext match = (CodecContext) this.routes.get(((Integer) candidates.get(0)).intValue());
        // nameBuffer receives the first length() bytes of the route's output.
        this.nameBuffer.setBytesPrefix(match.output.toBytes(), match.output.length());
        this.serverBuffer.append2(match.huffman);
        this.outputBuffer.clear();
        // Joins the first count window items with '/', so items a, b and c give a/b/c.
        for (int k3 = 0; k3 < match.count; k3++) {
            if (k3 != 0) {
                this.outputBuffer.append3("/");
            }
            this.outputBuffer.append3(match.window.getItem(k3));
        }
        return true;
    }
}
