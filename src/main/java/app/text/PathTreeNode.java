/*
 * Ordered tree of named nodes holding text values; each parent keeps a doubly linked sibling list
 * with first and last pointers and a child count. Two resolvers consume one path token per call
 * and recurse into the matched node. resolve reads a StringTokenizer and uses 1-based [n] indices;
 * resolveTokens reads a StringCursor and uses 0-based indices. Both also accept an index counted
 * from the end, and both write the matched position into the node's index field, which buildPath
 * and buildJsonPath print for nodes without a name.
 */
package app.text;

import java.util.StringTokenizer;
import java.util.Vector;

public class PathTreeNode extends Model {
    /**
     * Incremented by addChild. Numeric indices are bounded by this count of all children, whatever
     * their names.
     */
    public int childCount = 0;
    public int currentIndex;
    public PathTreeNode firstChild;
    /**
     * Written by the resolvers with the matched position. The path builders print it in brackets
     * when name is empty.
     */
    public int index = 0;
    public PathTreeNode lastChild;
    public int lastIndex;
    public boolean modified = false;
    public String name = "";
    public PathTreeNode nextSibling;
    /**
     * Set only by the constructor; snapshotChildren carries it into copies.
     */
    public int originalIndex;
    public int pendingIndex = 0;
    public PathTreeNode parent;
    public PathTreeNode prevSibling;
    public StringBuffer valueBuffer = new StringBuffer();

    public PathTreeNode() {
        this.name = "";
        this.index = 0;
        this.pendingIndex = 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Recursive: the root contributes an empty prefix. Example: root "a" with an unnamed child at
     * index 2 gives "/a" for the root and "/a/[2]" for the child.
     */
    public String buildPath() {
        return MessageBuilder.concatBuilder(this.parent != null ? this.parent.buildPath() : "", "/")
                .append(this.name.length() > 0 ? this.name : MessageBuilder.appendIntAndString(MessageBuilder.newBuilder("["), this.index, "]")).toString();
    }

    /**
     * isFirst lets the first token match this node itself rather than one of its children.
     * isLookAhead adds one to every numeric index at every level of the descent.
     */
    public PathTreeNode resolve(StringTokenizer pathTokens, boolean isFirst, boolean isLookAhead) {
        PathTreeNode found = null;
        String nextToken = pathTokens.nextToken();
        // "." and ".." skip index parsing. ".." on a node without a parent yields null, which ends
        // the walk.
        if (nextToken.equals(".")) {
            found = this;
        } else if (nextToken.equals("..")) {
            found = this.parent;
        } else {
            String[] indexStr = {""};
            nextToken = stripBrackets(nextToken, indexStr);
            if (indexStr[0].length() > 0 && this.firstChild != null) {
                if (isNumeric(indexStr[0])) {
                    // Indices are 1-based and count only children whose name matches. Example:
                    // children a, b, a with token "a[2]": the first a lowers searchIndex to 1, b
                    // leaves it, and the second a reaches 0, so the third child is returned.
                    int searchIndex = parseInt(indexStr[0]);
                    if (isLookAhead) {
                        searchIndex++;
                    }
                    // The bound is checked against all children, so an index that fits childCount
                    // can still find no match and yield null.
                    if (searchIndex < 1) {
                        return null;
                    }
                    if (searchIndex > this.childCount) {
                        return null;
                    }
                    if (!isFirst) {
                        PathTreeNode child = this.firstChild;
                        while (child != null) {
                            if (child.matchesName(nextToken)) {
                                searchIndex--;
                            }
                            if (searchIndex == 0) {
                                break;
                            }
                            child = child.nextSibling;
                        }
                        if (child != null) {
                            // The stored index is the parsed value, without the look-ahead shift.
                            child.index = parseInt(indexStr[0]);
                        }
                        found = child;
                    } else if (searchIndex != 1) {
                        return null;
                    }
                } else if (!indexStr[0].startsWith(StringDecoder.decodeFifth(4, 6, 120))) {
                    return null;
                } else {
                    int offset = 0;
                    // 45 is the character code of '-'. The text after it is the offset from the
                    // last child. Empty text passes isNumeric and parses as 0.
                    int index2 = indexStr[0].indexOf(45);
                    if (index2 > -1) {
                        String offsetStr = indexStr[0].substring(index2 + 1).trim();
                        if (!isNumeric(offsetStr)) {
                            return null;
                        }
                        offset = parseInt(offsetStr);
                    }
                    PathTreeNode child2 = this.lastChild;
                    // Example: children a, b, a and offset 1 for name a. The last a uses up the
                    // offset, b is skipped, and the first a is returned with index 3 - 1 = 2. With
                    // no matching name the walk runs off the front and yields null.
                    int reverseIndex = child2.parent.childCount - offset;
                    while (child2 != null) {
                        if (child2.matchesName(nextToken)) {
                            if (offset == 0) {
                                break;
                            }
                            offset--;
                        }
                        child2 = child2.prevSibling;
                    }
                    if (child2 != null) {
                        child2.index = reverseIndex;
                    }
                    found = child2;
                }
            } else if (!isFirst) {
                // Without an index, the first child whose name matches is taken.
                PathTreeNode child3 = this.firstChild;
                while (child3 != null && !child3.matchesName(nextToken)) {
                    child3 = child3.nextSibling;
                }
                found = child3;
            } else {
                found = null;
            }
        }
        // On the first token a match on this node's own name overrides whatever the child search
        // found.
        if (isFirst && matchesName(nextToken)) {
            found = this;
        }
        // The walk stops when tokens run out or a step finds nothing, so a null from any level is
        // returned as is.
        if (!pathTokens.hasMoreTokens() || found == null) {
            return found;
        }
        return found.resolve(pathTokens, false, isLookAhead);
    }

    public String buildJsonPath() {
        String concatBuilder = MessageBuilder.newBuilder(this.parent != null ? this.parent.buildJsonPath() : "").toString();
        // A node named with the decoded constant prints as "$", a named node as ['name'], and an
        // unnamed node as [index], each appended to the parent's string.
        return concatBuilder + (this.name.length() > 0 ? this.name.equals(StringDecoder.decodeFifth(0, 4, 22)) ? "$" : MessageBuilder.appendTwo(MessageBuilder.newBuilder("['"), this.name, "']") : MessageBuilder.appendIntAndString(MessageBuilder.newBuilder("["), this.index, "]"));
    }

    public String getName() {
        return this.name;
    }

    public Vector snapshotChildren() {
        // Copies are one level deep: each carries the child's name, originalIndex and value, but
        // has no parent, siblings or children.
        Vector backup = new Vector(this.childCount);
        for (PathTreeNode p = this.firstChild; p != null; p = p.nextSibling) {
            PathTreeNode copy = new PathTreeNode(null, p.name, p.originalIndex);
            String pValue = p.getValue();
            copy.valueBuffer.setLength(0);
            copy.valueBuffer.append(pValue);
            backup.add(copy);
        }
        return backup;
    }

    public String getValue() {
        return this.valueBuffer.toString();
    }

    public PathTreeNode(PathTreeNode parent2, int index2) {
        this(parent2, "", index2);
    }

    public static boolean isNumeric(String numberString) {
        // The empty string counts as numeric, and parseInt turns it into 0.
        for (int i = 0; i < numberString.length(); i++) {
            if (!Character.isDigit(numberString.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public PathTreeNode(PathTreeNode parent2, String name2, int index2) {
        this.name = name2;
        this.parent = parent2;
        this.originalIndex = index2;
        this.currentIndex = index2;
    }

    public static int parseInt(String numberString) {
        int result = 0;
        // No sign handling and no overflow check. Ten or more digits can wrap around as int
        // arithmetic does.
        for (int i = 0; i < numberString.length(); i++) {
            result = (result * 10) + (numberString.charAt(i) - '0');
        }
        return result;
    }

    public boolean matchesName(String nodeName) {
        // An empty name or "*" matches any node; any other name is compared ignoring case.
        return nodeName.length() == 0 || nodeName.equals("*") || this.name.equalsIgnoreCase(nodeName);
    }

    public static String stripBrackets(String inputStr, String[] indexStr) {
        // With backslashes present, "\[", "\]" and "\\" produce literal characters, and any other
        // backslash is kept as is. Example: "a\[b[2]" returns "a[b" with indexStr[0] = "2".
        if (inputStr.contains("\\")) {
            StringBuffer buf = new StringBuffer();
            int i = 0;
            while (i < inputStr.length()) {
                char c = inputStr.charAt(i);
                if (c == '\\') {
                    int i2 = i + 1;
                    if (i2 < inputStr.length()) {
                        char nc = inputStr.charAt(i2);
                        if (nc == '[' || nc == ']' || nc == '\\') {
                            buf.append(inputStr.charAt(i2));
                            i = i2;
                            i++;
                            continue;
                        }
                    }
                }
                if (c == '[') {
                    // Only the first unescaped '[' that has a later ']' starts the index.
                    // Everything after that ']' is dropped. A '[' with no later ']' stays in the
                    // name.
                    int bposEnd = inputStr.indexOf("]", i);
                    if (bposEnd > i) {
                        indexStr[0] = inputStr.substring(i + 1, bposEnd);
                        break;
                    }
                }
                buf.append(c);
                i++;
            }
            return buf.toString();
        }
        if (inputStr.contains("[")) {
            // Example: "item[3]x" returns "item" and sets indexStr[0] to "3". Without a closing
            // bracket the input comes back unchanged and indexStr is left as it was.
            int bposStart = inputStr.indexOf("[");
            int bposEnd2 = inputStr.indexOf("]", bposStart);
            if (bposEnd2 > bposStart) {
                indexStr[0] = inputStr.substring(bposStart + 1, bposEnd2);
                inputStr = inputStr.substring(0, bposStart);
            }
        }
        return inputStr;
    }

    public void addChild(PathTreeNode childNode) {
        childNode.parent = this;
        PathTreeNode lastChild2 = this.lastChild;
        this.childCount++;
        // An empty list makes the node the only child. A list with a first child but no last child
        // gets the node prepended at the front.
        if (this.firstChild == null || lastChild2 == null || lastChild2 == null) {
            if (this.firstChild == null) {
                this.lastChild = childNode;
                this.firstChild = childNode;
                childNode.nextSibling = null;
                childNode.prevSibling = null;
                return;
            }
            childNode.nextSibling = this.firstChild;
            this.firstChild.prevSibling = childNode;
            this.firstChild = childNode;
            return;
        }
        // The node is inserted right after lastChild and becomes the new last child when nothing
        // followed. The sibling list therefore stays in insertion order.
        PathTreeNode nextChild = lastChild2.nextSibling;
        lastChild2.nextSibling = childNode;
        childNode.prevSibling = lastChild2;
        childNode.nextSibling = nextChild;
        if (nextChild == null) {
            this.lastChild = childNode;
        }
    }

    public PathTreeNode resolveTokens(StringCursor pathTokens) {
        PathTreeNode found;
        String nextToken2 = null;
        // The cursor must still have a token: with none, nextToken2 stays null and the equals call
        // below throws.
        if (!(pathTokens.items == null || !pathTokens.hasNext())) {
            nextToken2 = pathTokens.items.get(pathTokens.position);
            pathTokens.position++;
        }
        // "@" and "$" stand for the node this call runs on. ".." is not supported here and fails
        // the step.
        if (nextToken2.equals("@") || nextToken2.equals("$")) {
            found = this;
        } else if (nextToken2.equals("..")) {
            return null;
        } else {
            String[] indexStr = {""};
            String matchNodeName = stripBrackets(nextToken2, indexStr);
            if (indexStr[0].length() > 0 && this.firstChild != null) {
                if (isNumeric(indexStr[0])) {
                    int searchIndex = parseInt(indexStr[0]);
                    // Indices are 0-based here. Example: children a, b, a with "a[1]": the first a
                    // lowers searchIndex to 0, b leaves it, and the second a makes it -1, so the
                    // third child is returned.
                    if (searchIndex < 0 || searchIndex >= this.childCount) {
                        return null;
                    }
                    PathTreeNode child = this.firstChild;
                    while (child != null) {
                        if (child.matchesName(matchNodeName)) {
                            searchIndex--;
                        }
                        if (searchIndex < 0) {
                            break;
                        }
                        child = child.nextSibling;
                    }
                    found = child;
                    if (child != null) {
                        child.index = parseInt(indexStr[0]);
                    }
                } else if (!indexStr[0].startsWith(StringDecoder.decodeFifth(10, 6, 85))) {
                    return null;
                } else {
                    int reverseIndex = 0;
                    int index2 = indexStr[0].indexOf("-");
                    if (index2 > -1) {
                        String offsetStr = indexStr[0].substring(index2 + 1).trim();
                        if (!isNumeric(offsetStr)) {
                            return null;
                        }
                        reverseIndex = parseInt(offsetStr);
                    }
                    PathTreeNode child2 = this.lastChild;
                    // Same backward count as in resolve: an offset of 0 selects the last matching
                    // child, and the stored index is childCount minus the offset.
                    int reverseIndex2 = child2.parent.childCount - reverseIndex;
                    while (child2 != null) {
                        if (child2.matchesName(matchNodeName)) {
                            if (reverseIndex == 0) {
                                break;
                            }
                            reverseIndex--;
                        }
                        child2 = child2.prevSibling;
                    }
                    if (child2 != null) {
                        child2.index = reverseIndex2;
                    }
                    found = child2;
                }
            } else {
                // Without an index, the first child whose name matches is returned.
                PathTreeNode child3 = this.firstChild;
                while (child3 != null && !child3.matchesName(matchNodeName)) {
                    child3 = child3.nextSibling;
                }
                found = child3;
            }
        }
        if (!pathTokens.hasNext() || found == null) {
            return found;
        }
        return found.resolveTokens(pathTokens);
    }
}
