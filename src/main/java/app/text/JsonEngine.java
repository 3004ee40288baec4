package app.text;

import java.util.Arrays;
import java.util.Vector;

/**
 * The parsed document behind a JsonWriter. Paths are segments split by '/': a leading '/' starts
 * at the root (the first segment names the root, whose name is a hidden string absent here, so any
 * name is taken); a segment is a member name, "*" or "" for any, with an optional 1-based "[n]".
 * value holds the path of the selected node, currentPath() its text.
 */
public class JsonEngine {
    public static final String MESSAGES_ABSENT = "JSON error message table absent";
    public JsonWriter owner;
    public Object lock;
    public boolean strictMode;
    public boolean pathMode;
    public boolean prettyPrint;
    public boolean sortKeys;
    public boolean escapeSlash;
    public boolean ignoreNulls;
    public boolean allowNaN;
    public boolean lenient;
    public boolean allowNulls;
    public int serializeMode;
    public int maxDepth;
    public int pendingCount;
    public String separator = "";
    public String prefix = "";
    public String pathBuffer = "";
    public String value = "";
    public StringStack nameStack = new StringStack();
    public Node root;
    public Node currentNode;
    public StringBuilder input = new StringBuilder();
    public int pos;

    // type uses JsonWriter.writeValue's codes: 0 object, 1 array, 2 string, 3 number, 4 boolean, 5 null
    public static class Node {
        public String name = "";
        public int type;
        public String text;
        public int index;
        public Node parent;
        public Vector children = new Vector();
    }

    public JsonEngine(JsonWriter owner, Object lock) {
        this.owner = owner;
        this.lock = lock;
    }

    public void resetState() {
        this.input.setLength(0);
        this.root = null;
        this.currentNode = null;
        this.nameStack.depth = 0;
        this.value = "";
        this.pathBuffer = "";
    }

    public void dispose() {
        this.resetState();
    }

    public void setSerializeMode(int mode) {
        this.serializeMode = mode;
    }

    public void setPendingCount(int count) {
        this.pendingCount = count;
    }

    public void readString(String text) {
        this.resetState();
        this.input.append(text);
        this.parse(true);
    }

    /** Chunks are gathered; the document is parsed once they form a complete one. */
    public void feed(char[] chunk, int offset, int length) {
        this.input.append(chunk, offset, length);
        this.parse(false);
    }

    /** An unfinished document is an error once no more input comes. */
    public void prepare() {
        if (this.root == null && this.input.length() > 0) {
            this.parse(true);
        }
    }

    public void parse(boolean complete) {
        this.pos = 0;
        try {
            Node node = this.parseValue(null);
            this.skipSpace();
            if (this.pos < this.input.length()) {
                throw new TlsException(10232, MESSAGES_ABSENT);
            }
            this.root = node;
            this.currentNode = node;
        } catch (StringIndexOutOfBoundsException e) {
            if (complete) {
                throw new TlsException(10232, MESSAGES_ABSENT);
            }
        }
    }

    public void skipSpace() {
        while (this.pos < this.input.length() && Character.isWhitespace(this.input.charAt(this.pos))) {
            this.pos++;
        }
    }

    public Node parseValue(Node parent) {
        this.skipSpace();
        Node node = new Node();
        node.parent = parent;
        int start = this.pos;
        char c = this.input.charAt(this.pos);
        if (c == '{' || c == '[') {
            node.type = c == '{' ? 0 : 1;
            this.pos++;
            this.skipSpace();
            char close = c == '{' ? '}' : ']';
            if (this.input.charAt(this.pos) == close) {
                this.pos++;
            } else {
                while (true) {
                    String name = "";
                    if (node.type == 0) {
                        this.skipSpace();
                        if (this.input.charAt(this.pos) != '"') {
                            throw new TlsException(10232, MESSAGES_ABSENT);
                        }
                        name = this.parseString();
                        this.skipSpace();
                        if (this.input.charAt(this.pos++) != ':') {
                            throw new TlsException(10232, MESSAGES_ABSENT);
                        }
                    }
                    Node child = this.parseValue(node);
                    child.name = name;
                    child.index = node.children.size() + 1;
                    node.children.add(child);
                    this.skipSpace();
                    char next = this.input.charAt(this.pos++);
                    if (next == close) {
                        break;
                    }
                    if (next != ',') {
                        throw new TlsException(10232, MESSAGES_ABSENT);
                    }
                }
            }
            node.text = this.input.substring(start, this.pos);
        } else if (c == '"') {
            node.type = 2;
            node.text = this.parseString();
        } else {
            while (this.pos < this.input.length() && ",}] \t\r\n".indexOf(this.input.charAt(this.pos)) < 0) {
                this.pos++;
            }
            node.text = this.input.substring(start, this.pos);
            node.type = node.text.equals("true") || node.text.equals("false") ? 4 : node.text.equals("null") ? 5 : 3;
            if (node.type == 3) {
                formatValue(node.text);
            }
        }
        return node;
    }

    public String parseString() {
        StringBuilder out = new StringBuilder();
        this.pos++;
        char c;
        while ((c = this.input.charAt(this.pos++)) != '"') {
            if (c == '\\') {
                c = this.input.charAt(this.pos++);
                int k = "bfnrt".indexOf(c);
                if (k >= 0) {
                    c = "\b\f\n\r\t".charAt(k);
                } else if (c == 'u') {
                    c = (char) Integer.parseInt(this.input.substring(this.pos, this.pos + 4), 16);
                    this.pos += 4;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    public boolean checkName(String path) {
        Node node = path.startsWith("/") ? null : this.currentNode;
        boolean atRoot = path.startsWith("/");
        for (String segment : path.split("/")) {
            if (segment.length() == 0 || segment.equals(".")) {
                continue;
            }
            if (atRoot) {
                node = this.root;
                atRoot = false;
                continue;
            }
            if (node == null) {
                return false;
            }
            if (segment.equals("..")) {
                node = node.parent;
                continue;
            }
            int open = segment.indexOf('[');
            String name = open < 0 ? segment : segment.substring(0, open);
            int wanted;
            try {
                wanted = open < 0 ? 1 : Integer.parseInt(segment.substring(open + 1, segment.length() - 1));
            } catch (NumberFormatException e) {
                return false;
            }
            Node found = null;
            for (int i = 0; i < node.children.size() && found == null; i++) {
                Node child = (Node) node.children.get(i);
                if ((name.length() == 0 || name.equals("*") || name.equals(child.name)) && --wanted == 0) {
                    found = child;
                }
            }
            node = found;
        }
        if (node == null) {
            return false;
        }
        this.select(node);
        return true;
    }

    public void setName(String path) {
        if (!this.checkName(path)) {
            throw new CodecException(10232, MESSAGES_ABSENT);
        }
    }

    public void select(Node node) {
        this.currentNode = node;
        int depth = 0;
        for (Node n = node; n != this.root; n = n.parent) {
            depth++;
        }
        StringStack stack = this.nameStack;
        if (depth > stack.capacity) {
            stack.strings = Arrays.copyOf(stack.strings, depth);
            stack.counts = Arrays.copyOf(stack.counts, depth);
            stack.marks = Arrays.copyOf(stack.marks, depth);
            stack.capacity = depth;
        }
        stack.depth = depth;
        String path = "";
        for (Node n = node; n != this.root; n = n.parent) {
            depth--;
            stack.strings[depth] = n.name;
            stack.marks[depth] = n.index;
            stack.counts[depth] = n.children.size();
            path = (n.name.length() > 0 ? "/" + n.name : "/[" + n.index + "]") + path;
        }
        this.value = "/*" + path;
        this.pathBuffer = this.value;
    }

    public String currentPath() {
        return this.currentNode == null ? "" : this.currentNode.text;
    }

    public int count() {
        return this.currentNode == null ? 0 : this.currentNode.type;
    }

    public static String escape(String text, boolean escapeNonAscii, boolean strict) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int k = "\"\\\b\f\n\r\t".indexOf(c);
            if (k >= 0) {
                out.append('\\').append("\"\\bfnrt".charAt(k));
            } else if (c < 0x20 || (c > 0x7e && escapeNonAscii)) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** A number token is written as given once it reads as a JSON number. */
    public static String formatValue(String token) {
        if (!token.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][-+]?[0-9]+)?")) {
            throw new TlsException(10232, MESSAGES_ABSENT);
        }
        return token;
    }
}
