/*
 * Holds a configuration tree in which each node keeps its children as a doubly linked list, with
 * links to the first and last child and between siblings, plus an identity, attributes and a list
 * of aliases for prefixes. resolvePath reads a path one token at a time and recurses into the node
 * it selects for each step. Each step can be ".", "..", a name with an optional prefix that is
 * looked up through resolveAlias up the parent chain, or a name with a predicate for position,
 * attribute or position from the end. appendChild keeps the links and childCount up to date and
 * clears childCache, which resolvePath builds for indexed lookups.
 */
package app.text;
import nts.ErrorText;

import java.util.StringTokenizer;
import java.util.Vector;

public class ConfigNode extends Model {

    /**
     * Holds NameValuePair entries that resolveAlias searches by prefix or localName.
     */
    public Vector aliases;
    /**
     * Holds XmlAttribute entries that hasAttribute checks.
     */
    public Vector attributes;
    public Identity identity;
    public String text;
    public ConfigNode parent;
    public ConfigNode firstChild;
    public ConfigNode lastChild;
    public ConfigNode nextSibling;
    public ConfigNode previousSibling;
    public int depth;
    /**
     * Incremented by appendChild; a numeric predicate is checked against this range, 1 to
     * childCount.
     */
    public int childCount;
    public int position;
    public int size;
    /**
     * Holds the children in list order for "[n]" lookups; built on first use and set back to null
     * by appendChild.
     */
    public Vector childCache;

    /**
     * Starts with empty vectors and empty text, so hasAttribute, resolveAlias and getText work
     * before anything is added.
     */
    public ConfigNode() {
        aliases = new Vector();
        attributes = new Vector();
        identity = new Identity();
        text = "";
    }

    /**
     * Uses the caller's vectors as they are; setting parent here does not link this node into the
     * parent's child list, which appendChild does.
     */
    public ConfigNode(final ConfigNode parent, final Identity identity, final Vector attributes, final Vector aliases, final int depth, final int position) {
        this.parent = parent;
        this.identity = identity;
        this.attributes = attributes;
        this.aliases = aliases;
        this.position= position;
        text = "";
    }

    /**
     * Consumes one token; in simple mode the token is tested against this node itself rather than
     * its children. Returns null when nothing matches. pathTokens must hold at least one token, or
     * nextToken throws NoSuchElementException.
     */
    public ConfigNode resolvePath(StringTokenizer pathTokens, boolean simple) {

        String pathToken = pathTokens.nextToken();

        ConfigNode resolved = null; // node returned

        if (pathToken.equals(".")) {
            resolved = this;
        }

        else if (pathToken.equals("..")) {
            // Is null at the root, which makes the whole path resolve to null.
            resolved = parent;
        }

        // a numeric predicate selects among the matching children by position:
        // <node>value</node> -> node[1], <node>def</node> -> node[2]
        else {

            String predicate = "";

            // "item[ 2 ]" gives predicate "2" and name "item"; a "[" needs a later "]", or
            // substring throws.
            int predicatedStart = pathToken.indexOf("[");

            if (predicatedStart > -1) {

                predicate = pathToken.substring(predicatedStart + 1, pathToken.indexOf("]", predicatedStart)).trim();

                pathToken = pathToken.substring(0, predicatedStart).trim();
            }


            String childNodeName = pathToken;

            // is there a namespace prefix?
            final int colonIndex = pathToken.indexOf(":");

            if (colonIndex != -1) {
                // An unknown prefix resolves to "", so the step fails.
                String namespace = resolveAlias(pathToken.substring(0, colonIndex).trim());
                if (namespace.length() == 0) {
                    return null;
                }

                // Adds a slash so the name takes the label-plus-slash form that matchesName
                // compares against: an alias resolving to "urn:a" turns "ns:item" into
                // "urn:a/item".
                if (!namespace.endsWith("/")) {
                    namespace = MessageBuilder.concat(namespace, "/");
                }

                childNodeName = MessageBuilder.newBuilder(namespace)
                        .append(pathToken.substring(colonIndex + 1).trim())
                        .toString();

            }

            // in simple mode this node itself has to match the name
            if (simple && childNodeName.length() > 0 && !matchesName(childNodeName)) {
                return null;
            }


            // Predicates apply only to nodes with children or in simple mode; otherwise the plain
            // child search below runs over no children and resolves to null.
            if (predicate.length() > 0 && (firstChild != null || simple)) {


                if (isNumeric(predicate)) {

                    //the predicate is the node index
                    int sibActualPos = parseIndex(predicate);

                    // A childless node in simple mode counts as position 1 of itself.
                    if (firstChild == null && simple) {
                        if (sibActualPos != 1) {
                            return null;
                        }
                    }

                   else if (sibActualPos < 1 || sibActualPos > childCount) {
                        return null;
                    }
                    // Builds a cached vector of the child nodes on first use;
                    // appendChild() clears the cache when a child is added.

                    else if (!simple) {

                        if (childNodeName.length() == 0) {

                            if (childCache == null) {
                                childCache = new Vector(childCount);
                                for (ConfigNode sibNav=firstChild; sibNav!=null; sibNav=sibNav.nextSibling) {
                                    childCache.add(sibNav);
                                }
                            }

                            resolved = (ConfigNode) childCache.get((sibActualPos - 1));


                        }



                        else {

                            //navigate from first child until you get the sibling at the correct index
                            for (ConfigNode sibNav = firstChild; sibNav != null; sibNav = sibNav.nextSibling) {
                                if (sibNav.matchesName(childNodeName)) {
                                    sibActualPos--;
                                }
                                if (sibActualPos == 0)
                                {
                                    resolved = sibNav;
                                    break;
                                }
                            }
                        }
                    }

                    else if (sibActualPos != 1) {
                        return null;
                    }


                }


                // attribute predicate: [@name] or [@name='value']
                else if (predicate.startsWith("@")) {

                    final int equalSign = predicate.indexOf("=", 1);
                    String attributeName = "";
                    String attributeValue = "";
                    int associativeArrayIndex = equalSign + 1;
                    int endIndex = predicate.length() - 1;

                    // "@id='x'" gives name "id" and value "x"; a run of the closing quote
                    // character is stripped from both ends of the value.
                    if (equalSign > 1) {
                        attributeName = predicate.substring(1, equalSign).trim();
                        // strip the quotes around the value
                        char terminator = predicate.charAt(endIndex);
                        if (terminator == '"' || terminator == '\'') {
                            while (associativeArrayIndex <= endIndex && predicate.charAt(associativeArrayIndex) == terminator) {
                                associativeArrayIndex++;
                            }
                        }
                        terminator = predicate.charAt(endIndex);
                        if (terminator == '"' || terminator == '\'') {
                            while (endIndex >= associativeArrayIndex && predicate.charAt(endIndex) == terminator) {
                                endIndex--;
                            }
                        }
                        attributeValue = predicate.substring(associativeArrayIndex, (endIndex + 1)).trim();
                    } else {
                        // "[@id]" leaves the value as "", so it matches only an attribute whose
                        // value is the empty string.
                        attributeName = predicate.substring(1).trim();
                    }

                    if (!simple) {
                        for (ConfigNode sibNav = firstChild; sibNav != null; sibNav = sibNav.nextSibling) {
                            if (sibNav.matchesName(childNodeName) &&
                                    sibNav.hasAttribute(attributeName, attributeValue)) {

                                resolved = sibNav;
                                break;
                            }
                        }
                    }

                    else if (hasAttribute(attributeName, attributeValue)) {
                        resolved = null;
                    }
                    else {
                        return null;
                    }



                }




                // search backwards from the last child
                else if (predicate.startsWith(ErrorText.xorDecode("#/>8cc", 0, 6, 73))) {

                    int sibActualPos = 0;

                    final int dashIndex = predicate.indexOf("-");
                    if (dashIndex > -1) {
                        final String indexNumber = predicate.substring(dashIndex + 1).trim();
                        if (isNumeric(indexNumber)) {
                            sibActualPos = parseIndex(indexNumber);
                        } else {
                            return null;
                        }
                    }

                    for (ConfigNode sibNav = lastChild; sibNav != null; sibNav = sibNav.previousSibling) {
                        if (sibNav.matchesName(childNodeName)) {
                            if (sibActualPos == 0) {
                                resolved = sibNav;
                                break;
                            }
                            sibActualPos--;
                        }
                    }


                }

                else {
                    // Any other predicate form fails the step.
                    return null;
                }


            }



            // first child with a matching name
            else if (!simple) {
                // With no predicate, takes the first child whose name matches; "*" or an empty
                // name matches any child.
                for(ConfigNode sibNav = firstChild; sibNav!=null; sibNav = sibNav.nextSibling) {
                    if (sibNav.matchesName(childNodeName))  {
                        resolved = sibNav;
                       break;
                    }
                }

            }
            else {
                resolved = null;
            }

        }


        // In simple mode every path that reaches here resolves to this node, so the checks above
        // only decide between null and this.
        if (simple)
            resolved = this;


        // Later tokens always resolve in non-simple mode, so only the first step can test the node
        // itself.
        if (pathTokens.hasMoreTokens() && resolved!=null)
            return resolved.resolvePath(pathTokens, false);
        else {
            return resolved;
        }


    }



    /**
     * The name splits at its first colon. Name and value are compared exactly and
     * case-sensitively; without a prefix, an attribute with any prefix matches on local name and
     * value.
     */
    public boolean hasAttribute(final String attributeName, final String attributeValue) {


        String prefix = "";
        String localName;

        // does this attribute name have a prefix?
        final int colonIndex = attributeName.indexOf(":");
        if (colonIndex >= 0)
        {
            prefix = attributeName.substring(0, colonIndex);
            localName = attributeName.substring(colonIndex+1);
        }
        else
        {
            localName = attributeName;
        }

        for (int index = 0; index < attributes.size(); index++) {
            final XmlAttribute attribute = (XmlAttribute) attributes.elementAt(index);

            // the prefix is only compared when one was given
            if (prefix.length()>0) { // if we have the prefix
                if ((attribute.prefix.equals(prefix)) && ((attribute.localName.equals(localName)) && attribute.value.equals(attributeValue))) {
                    return true;
                }
            }
            else { // if there is no prefix, we will still return a match if local name matches
                if ((attribute.localName.equals(localName)) && (attribute.value.equals(attributeValue))) {
                    return true;
                }
            }
        }
        return false;

    }



    /**
     * Links the child at the end, sets its parent and bumps childCount. The child's old sibling
     * links are overwritten, not unlinked from any earlier parent.
     */
    public void appendChild(final ConfigNode child) {

        child.parent = this;



        final ConfigNode lastKid = lastChild;


        childCount++;


        if ((firstChild == null || lastKid == null || lastKid == null))
        {
            if (firstChild == null)
            {
                firstChild = (lastChild = child);
                child.nextSibling = null;
                child.previousSibling = null;
            }
            else
            {
                // Reached when firstChild is set but lastChild is null; the child goes in at the
                // front.
                child.nextSibling = firstChild;
                firstChild.previousSibling = child;
                firstChild = child;
            }
            childCache = null;
        }
        else
        {
            // Normally null because lastChild ends the list; if it is not null, the child is
            // spliced in between lastKid and nextKid.
            final ConfigNode nextKid = lastKid.nextSibling;

            lastKid.nextSibling  = child;
            child.previousSibling = lastKid;

            child.nextSibling = nextKid;

            if (nextKid == null)
            {
                lastChild = child;
            }
            // Clearing the cache stops "[n]" lookups from missing the new child.
            childCache = null;

        }

    }


    public String getText() {
        return text.toString();

    }


    /**
     * Uses matchesName, so the match ignores case, and "*" returns the first child.
     */
    public ConfigNode findChild(String name) {
        for (ConfigNode child= firstChild; child != null; child = child.nextSibling)
            if (child.matchesName(name))
                return child;
        return null;
    }


   /**
    * Zero-based; returns null past the end, and a negative index returns firstChild.
    */
   public ConfigNode childAt(int index) {
        ConfigNode node= firstChild;
        while (index-- > 0 && node != null)
            node = node.nextSibling;
        return node;
    }



    /**
     * Ignores case and matches on alias, on name, or on label plus name. A slash goes between them
     * when the label is non-empty and lacks one, so label "urn:a" with name "item" matches
     * "urn:a/item". An empty name or "*" matches anything.
     */
    public boolean matchesName(final String childName) {

        boolean result = false;
        if (childName.length() != 0 && !childName.equals("*")) {

            // match on the alias, the plain name or the label-qualified name
            if (identity.alias.equalsIgnoreCase(childName) ||
                    identity.name.equalsIgnoreCase(childName)) {
                result = true;
            }
            final String localName = !(identity.label.length() > 0 && !identity.label.endsWith("/")) ? identity.name : MessageBuilder.concat("/", identity.name);

            if (childName.equalsIgnoreCase(identity.label + localName))
                result = true;
        } else {
            result = true;
        }
        return result;

    }



    /**
     * Accepts digits only; an empty string counts as numeric.
     */
    public static boolean isNumeric(String value) {
        boolean isNumeric = true;
        for (int index = 0; index < value.length(); index++) {
            if (!Character.isDigit(value.charAt(index))) {
                isNumeric = false;
                break;
            }
        }
        return isNumeric;

    }



    /**
     * Builds the value in base ten: "12" gives 1*10+2 = 12, and "" gives 0.
     */
    public static int parseIndex(String value) {
        int sibActualPos = 0;
        for (int charIdx = 0; charIdx < value.length(); charIdx++)
        {
            sibActualPos = ((sibActualPos * 10) + (value.charAt(charIdx) - '0'));
        }

        return sibActualPos;

    }

    /**
     * Checks this node's aliases against both prefix and localName and returns the localName; it
     * then walks up the parents and returns "" when none matches.
     */
    public String resolveAlias(String prefix)
    {
        for (int prefixIdx = 0; prefixIdx<aliases.size(); prefixIdx++) {

            NameValuePair ns = (NameValuePair) aliases.get(prefixIdx);

            if (ns.prefix.equals(prefix) || ns.localName.equals(prefix))
                return ns.localName;
        }

        //otherwise, it must be in the inherited tree
        if (parent != null)
            return parent.resolveAlias(prefix);
        return "";


    }


    /**
     * @return the slash-separated path of this node from the root
     */
    public String getPath() {
        // Recurses up to the root, so a root with alias "root" gives "/root" and its child "c"
        // gives "/root/c".
        final String pathToken = MessageBuilder.concatBuilder(parent != null ? parent.getPath(): "", "/")
                .append(identity.alias)
                .toString();

        return pathToken;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
