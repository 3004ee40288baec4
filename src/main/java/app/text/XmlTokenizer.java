/*
 * Tokenizes XML-style markup that arrives in chunks and reports each construct to a CommandSink as
 * soon as it is recognized. appendChunk adds text to inputBuffer and runs runStateMachine, which
 * reads one char at a time and dispatches on the numeric state, calling the emit methods for text,
 * start and end tags, attributes, comments, processing instructions, declarations, bracketed
 * sections and entity references. The offset fields index into inputBuffer, and when retainInput
 * is off appendChunk drops the consumed front of the buffer and shifts them all down. With
 * validateNesting on, end tags must match open tags and prefixes resolve through namespaceContext
 * and elementStack; with buildTree on, a ConfigNode tree is built that findNodeByPath and
 * selectPath navigate. State survives between calls, so a construct split across chunks resumes
 * where it stopped.
 */
package app.text;

import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class XmlTokenizer extends BufferPool {
  /**
   * Applied in state 21 to the text after the first space of a processing instruction; groups 1
   * and 3 of each match become an attribute's name and value.
   */
  public static RegexPattern piAttrPattern = new RegexPattern(StringLookup.lookup(0, 54, 127), 0);
  /**
   * Character class table indexed by char value, using the bits set in the static block. It starts
   * as the shared baseCharFlags and is swapped for a private copy only when numeric names are
   * enabled through processOption.
   */
  public byte[] charFlags;
  /**
   * Current scanner state, where 0 is plain text. As the code uses them: 1 tag name, 2 char after
   * '<', 3 between attributes, 4 attribute name, 5 after a name and whitespace, 6 after '=', 7
   * unquoted value, 8 after a construct, 11 and 12 single- and double-quoted values, 13 end tag
   * name, 14 to 17 entity references, 18 junk after an end tag name, 19, 20, 30 and 31 comments,
   * 21 processing instructions, 22 to 28 '<!' constructs, 29 whitespace after an end tag name.
   */
  public int state;
  /**
   * Start of text not yet reported; emitText sends markStart..textEnd and then moves markStart up.
   */
  public int markStart;
  /**
   * Exclusive end of the pending text range, set just before each emitText call.
   */
  public int textEnd;
  /**
   * Path behind the lookup cached in currentNode; appendChunk and emitStartTag blank it so
   * findNodeByPath resolves again after more input.
   */
  public String lastPath;
  /**
   * Total chars deleted from the front of inputBuffer, so discardedOffset plus a buffer index
   * gives an offset into the whole input, as one processOption key reports for tagOpenPos.
   */
  public int discardedOffset;
  /**
   * Start of the current token (tag name, attribute name or value, comment or declaration body);
   * tokenEnd is its exclusive end, and a range with tokenEnd at or below tokenStart reads as
   * empty.
   */
  public int tokenStart;
  /**
   * Buffer index of the '<' that opened the current tag; for an end tag it also marks where the
   * element's content ends.
   */
  public int tagOpenPos;
  /**
   * Node returned by the last findNodeByPath call, handed back again when the same absolute path
   * is asked for.
   */
  public ConfigNode currentNode;
  /**
   * Index up to which input has been reported; appendChunk may delete everything before it when
   * retainInput is off, and processOption can read flushStart..scanEnd as the raw markup of the
   * construct being reported.
   */
  public int flushStart;
  /**
   * Exclusive end of the current entity name: the index of the char that ended it.
   */
  public int entityEnd;
  public int tokenEnd;
  /**
   * Index just after the '&' of the current entity reference.
   */
  public int entityStart;
  /**
   * End of the last construct scanned; the emit methods copy it into flushStart after their
   * callbacks have run.
   */
  public int scanEnd;
  /**
   * Interns tag and attribute names cut from inputBuffer; resetState makes a new one.
   */
  public StringInternPool textSlicer;
  public String currentTagName;
  public String pendingAttrName;
  /**
   * All input still held; every offset field indexes into it.
   */
  public StringBuilder inputBuffer;
  public boolean validateNesting;
  public boolean buildTree;
  public boolean retainInput;
  public boolean strictTags;
  public boolean xhtmlMode;
  public boolean allowSpacedComments;
  /**
   * Raw names of open start tags, filled only under validateNesting and matched exactly in
   * closeElement.
   */
  public Vector openTagStack;
  /**
   * Namespace declarations gathered for the next ConfigNode when recordNamespaces is set;
   * selectPath swaps in the selected node's list.
   */
  public Vector declaredNamespaces;
  public boolean recordNamespaces;
  public boolean autoFinishNodes;
  /**
   * Attributes of the tag being read. The text loop gives each new tag a fresh Vector unless
   * fragmentMode is on, because the list is passed to each new ConfigNode and selectPath can make
   * a node's list the pending one.
   */
  public Vector pendingAttributes;
  public ConfigNode rootNode;
  public ConfigNode activeNode;
  /**
   * Bit 1 is read by hasStrictFlag and bit 2 by hasLenientFlag; the default 3 sets both, and
   * processOption toggles each bit on its own.
   */
  public int featureFlags;
  public boolean trimWhitespace;
  public boolean inRawText;
  public boolean trimTextNodes;
  public boolean unfinishedTagsOk;
  /**
   * Index of the next char to read from inputBuffer.
   */
  public int position;
  /**
   * Builds attribute values that contain entity references; usingDecodedText tells
   * getAttributeValue to read it instead of the raw range.
   */
  public StringBuffer decodedText;
  public boolean usingDecodedText;
  public CommandSink handler;
  public boolean emitXmlDecl;
  public boolean allowNumericNames;
  public boolean entityDecodingOff;
  public boolean namespaceAware;
  public boolean skipEntityCallback;
  public boolean fragmentMode;
  /**
   * Set through processOption; the value 1 turns on built-in entity decoding in decodeEntity even
   * without buildTree.
   */
  public int entityMode;
  /**
   * Identity of each open element under validateNesting, pushed on start tags and popped on
   * matching end tags.
   */
  public Stack<Identity> elementStack;
  public NamedElementGroups namespaceContext;

  /**
   * Element name compared without case; while inside it, start tags are read back as text until
   * its end tag arrives.
   */
  public static final String rawTextName = StringLookup.lookup(54, 6, 92);
  public static final String namespaceAttrPrefix = StringLookup.lookup(60, 5, 72);
  public static final String unmatchedEndTagMessage = StringLookup.lookup(65, 24, 70);
  /**
   * One byte per char value, so 65536 entries cover every char.
   */
  public static final byte[] baseCharFlags = new byte[65536];

  // Character classes: 1 = whitespace, 2 = name start, 4 = name character
  static {
    baseCharFlags[32] |= 1;
    baseCharFlags[9] |= 1;
    baseCharFlags[10] |= 1;
    baseCharFlags[13] |= 1;
    baseCharFlags[12] |= 1;
    // 6 sets both bit 2 and bit 4, so any char that may start a name may also continue one; the
    // loops below do the same for whole code-point ranges.
    baseCharFlags[58] |= 6;
    baseCharFlags[95] |= 6;
    for (int i = 65; i <= 90; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 97; i <= 122; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 192; i <= 214; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 216; i <= 246; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 248; i <= 767; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 880; i <= 893; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 895; i <= 8191; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 8204; i <= 8205; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 8304; i <= 8591; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 11264; i <= 12271; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 12289; i <= 55295; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 63744; i <= 64975; i++) {
      baseCharFlags[i] |= 6;
    }
    for (int i = 65008; i <= 65533; i++) {
      baseCharFlags[i] |= 6;
    }
    // Chars given only bit 4 may continue a name but not start one. The range 48 to 57 is '0'
    // through '9', which is why state 2 turns '<1' into text unless the numeric-names option adds
    // bit 2 to those same chars.
    baseCharFlags[45] |= 4;
    baseCharFlags[46] |= 4;
    baseCharFlags[183] |= 4;
    for (int i = 48; i <= 57; i++) {
      baseCharFlags[i] |= 4;
    }
    for (int i = 768; i <= 879; i++) {
      baseCharFlags[i] |= 4;
    }
    for (int i = 8255; i <= 8256; i++) {
      baseCharFlags[i] |= 4;
    }
  }

  /**
   * A handler that is not a CommandSink is dropped, leaving every callback skipped. The
   * collections are built before resetState, which clears them and so needs them non-null.
   */
  public XmlTokenizer(Object handler, Object bufferPool) {
    super(bufferPool);
    this.charFlags = baseCharFlags;
    this.state = 0;
    this.textSlicer = null;
    this.currentTagName = null;
    this.pendingAttrName = null;
    this.inputBuffer = null;
    this.validateNesting = false;
    this.buildTree = false;
    this.retainInput = true;
    this.strictTags = true;
    this.xhtmlMode = false;
    this.allowSpacedComments = false;
    this.openTagStack = null;
    this.declaredNamespaces = null;
    this.recordNamespaces = true;
    this.autoFinishNodes = true;
    this.pendingAttributes = null;
    this.rootNode = null;
    this.activeNode = null;
    this.featureFlags = 3;
    this.trimWhitespace = true;
    this.inRawText = false;
    this.trimTextNodes = false;
    this.unfinishedTagsOk = false;
    this.position = 0;
    this.decodedText = new StringBuffer();
    this.usingDecodedText = false;
    this.handler = null;
    this.emitXmlDecl = true;
    this.allowNumericNames = false;
    this.entityDecodingOff = false;
    this.namespaceAware = true;
    this.skipEntityCallback = false;
    this.fragmentMode = false;
    this.entityMode = 0;
    this.elementStack = new Stack<>();
    if (handler instanceof CommandSink)
      this.handler = (CommandSink)handler;

    this.openTagStack = new Vector<>();
    this.namespaceContext = new NamedElementGroups();
    this.pendingAttributes = new Vector<>();
    this.declaredNamespaces = new Vector<>();
    this.resetState();
  }

  /**
   * Tests bit 2 of featureFlags; when set, resolveAttrName reports an unknown prefix through
   * onError instead of throwing 202.
   */
  public boolean hasLenientFlag() {
    return (this.featureFlags & 2) != 0;
  }

  /**
   * Handles tags such as '<a/>': the start and end callbacks both get isSelfClosing true, and
   * closeElement sets the node's size to its position, leaving an empty content range.
   */
  public final void closeEmptyElement()
    throws CodecException
  {
    this.emitStartTag(true);
    this.closeElement(true);
  }

  /**
   * Runs once the '>' of a start tag has been read, with currentTagName and pendingAttributes
   * filled. Under validateNesting the name is resolved and pushed on elementStack; under buildTree
   * a ConfigNode is made and becomes activeNode, the node that closeElement later finishes.
   */
  public final void emitStartTag(boolean isSelfClosing)
    throws CodecException
  {
    if (this.currentTagName.length() == 6 &&
        Base64Codec.equalsIgnoreCase(rawTextName, this.currentTagName))
    {
      // From here until the matching end tag, the tag name loop turns other start tags back into
      // text.
      this.inRawText = true;
    }

    if (this.buildTree || this.validateNesting) {
      Identity elementId;
      if (this.validateNesting) {
        elementId = this.updateElementStack(this.currentTagName, true);
      } else {
        // buildTree alone skips the prefix lookup; the Identity carries only the raw or
        // prefix-stripped name.
        elementId = new Identity(this.namespaceAware ? this.currentTagName : this.stripQNamePrefix(this.currentTagName));
      }
      String ns = elementId.label;
      String local = elementId.name;
      String full = this.currentTagName;
      CommandSink sink = this.handler;
      if (sink != null)
        sink.sendFlagged(ns, local, full, isSelfClosing);

      if (this.buildTree) {
        // The node keeps tagOpenPos and position, the index just after '>'; closeElement later
        // fills depth and size, so position..size becomes the element's content range.
        ConfigNode newNode = new ConfigNode(this.activeNode,
                                             elementId,
                                             this.pendingAttributes,
                                             this.declaredNamespaces,
                                             this.tagOpenPos,
                                             this.position);
        this.activeNode = newNode;
        if (newNode.parent == null) {
          this.rootNode = newNode;
        } else {
          newNode.parent.appendChild(newNode);
        }
        // Otherwise a repeated absolute path would keep returning the null result cached before
        // this node existed.
        if (this.currentNode == null) {
          String lp = this.lastPath;
          if (lp != null && lp.length() > 0)
            this.lastPath = "";
        }
      }
    } else {
      String tagName;
      if (this.namespaceAware) {
        tagName = this.currentTagName;
      } else {
        tagName = this.stripQNamePrefix(this.currentTagName);
      }
      // Without validation or tree building no namespace is known, so an empty label is passed.
      String ns = "";
      String full = this.currentTagName;
      CommandSink sink = this.handler;
      if (sink != null)
        sink.sendFlagged(ns, tagName, full, isSelfClosing);
    }

    // Marks the tag as consumed so appendChunk may drop it; the callbacks above ran first and
    // could still read the raw tag through processOption.
    this.flushStart = this.scanEnd;
  }

  /**
   * Text accumulated on the active node by text, entity and section handling; empty when no tree
   * node is active.
   */
  public String getTreeText() {
    String text;
    if (this.activeNode == null) {
      text = "";
    } else {
      text = this.activeNode.text.toString();
    }
    return text;
  }

  /**
   * Returns the tokenizer to its starting state for a new document: every offset goes to zero,
   * stacks and pending lists are cleared, and a fresh inputBuffer and textSlicer replace the old
   * ones, discarding any buffered input.
   */
  public final void resetState()
  {
    this.state = 0;
    this.inRawText = false;
    this.currentTagName = "";
    this.pendingAttrName = "";
    this.position = 0;
    this.tagOpenPos = 0;
    this.markStart = (this.scanEnd = (this.flushStart = 0));
    this.discardedOffset = (this.textEnd = 0);
    this.tokenStart = (this.tokenEnd = 0);
    this.entityStart = (this.entityEnd = 0);

    // The collections must exist: once onStateChanged has nulled them, this method fails with a
    // NullPointerException.
    this.openTagStack.clear();
    this.elementStack.clear();
    NamedElementGroups context = this.namespaceContext;
    context.groups.clear();
    context.currentGroup = null;
    context.pendingNulls = 0;
    this.rootNode = null;
    this.activeNode = null;
    this.pendingAttributes.clear();
    this.declaredNamespaces.clear();
    this.textSlicer = new StringInternPool();
    this.inputBuffer = new StringBuilder();
    this.setSubPath(StringLookup.lookup(425, 5, 74));
  }

  /**
   * Reports a '<![' section. tokenStart..tokenEnd holds the text between '<![' and the next '[',
   * and markStart..textEnd holds the body before ']]>'; for '<![K[abc]]>' that is 'K' and 'abc'.
   */
  public final void emitCdataSection() {
    String rawContent = this.getTokenText();
    String body;

    if (this.textEnd > this.markStart) {
      body = this.getTextRange();
    } else {
      body = "";
    }
    String trimmed = rawContent.trim();

    // Fire section callback
    CommandSink sink = this.handler;
    if (sink != null)
      sink.emitPair(trimmed, body);

    // Also append to tree if enabled
    if (this.buildTree && rawContent.equals(StringLookup.lookup(950, 5, 83)) && this.activeNode != null) {
      this.activeNode.text = MessageBuilder.appendTwo(new StringBuilder(), this.activeNode.text, body);
    }

    this.flushStart = this.scanEnd;
    // Text after the section starts right after its closing '>'.
    this.tokenStart = (this.markStart = this.position);
  }

  /**
   * Tests bit 1 of featureFlags; when set, resolveElementName reports an unknown attribute prefix
   * through onError instead of throwing 203.
   */
  public boolean hasStrictFlag() {
    return (this.featureFlags & 1) != 0;
  }

  public String getTokenText() {
    return Base64Codec.substringRange(this.inputBuffer, this.tokenStart, this.tokenEnd);
  }

  /**
   * True when nesting is not validated or xhtmlMode is on; when false, several syntax checks in
   * the scanner and in decodeEntity throw 204.
   */
  public final boolean isLenient() {
    return !this.validateNesting || this.xhtmlMode;
  }

  /**
   * Drops the references the tokenizer holds; afterwards resetState and parsing would dereference
   * the nulled fields.
   */
  @Override
  public void onStateChanged(boolean disposing) {
    this.openTagStack = null;
    this.namespaceContext = null;
    this.pendingAttributes = null;
    this.declaredNamespaces = null;
    this.textSlicer = null;
    this.rootNode = null;
    this.activeNode = null;
    this.inputBuffer = null;
  }

  /**
   * Reports pending text markStart..textEnd. Mode 0 sends it as characters and adds it to the
   * active node; mode 1 sends it whole through writeLine; mode 2 sends trailing whitespace through
   * writeLine and the rest as characters; mode 3 trims trailing whitespace and keeps it pending.
   */
  public final void emitText(int mode) {
    int end = this.textEnd;

    // Nothing pending: markStart catches up to position, except in state 8 with trimTextNodes off,
    // where the whitespace run after a tag is still being measured from markStart.
    if (this.markStart >= end) {
      if (this.trimTextNodes || this.state != 8) {
        this.markStart = this.position;
      }
      return;
    }

    switch (mode) {
      case 0: {
        String text = this.getTextRange();
        this.emitCharacters(text);
        if (this.buildTree && this.activeNode != null) {
          this.activeNode.text = MessageBuilder.appendTwo(new StringBuilder(), this.activeNode.text, text);
        }
        break;
      }

      case 1: {
        String full = this.getTextRange();
        CommandSink sink = this.handler;
        if (sink != null)
          sink.writeLine(full);
        break;
      }

      case 2: {
        // With trimTextNodes on there is no split, so the whole range including trailing
        // whitespace goes out as characters. With the flag off, pending 'ab  ' sends 'ab' as
        // characters and the two spaces through writeLine.
        if (!this.trimTextNodes) {
          while (end > this.markStart && (this.charFlags[this.inputBuffer.charAt(end - 1)] & 1) != 0) {
            end--;
          }
        }
        if (end > this.markStart) {
          String trimmed = Base64Codec.substringRange(this.inputBuffer, this.markStart, end);
          this.emitCharacters(trimmed);
          if (this.buildTree && this.activeNode != null) {
            this.activeNode.text = MessageBuilder.appendTwo(new StringBuilder(), this.activeNode.text, trimmed);
          }
        }
        if (end < this.textEnd) {
          String tail = Base64Codec.substringRange(this.inputBuffer, end, this.textEnd);
          CommandSink sink2 = this.handler;
          if (sink2 != null)
            sink2.writeLine(tail);
        }
        break;
      }

      // Used at each newline when trimWhitespace is on; for 'ab \n' it sends 'ab' and leaves
      // markStart on the space, so the whitespace is read again with the next stretch of text.
      case 3: {
        while (end > this.markStart && (this.charFlags[this.inputBuffer.charAt(end - 1)] & 1) != 0) {
          end--;
        }
        if (end > this.markStart) {
          String text = Base64Codec.substringRange(this.inputBuffer, this.markStart, end);
          this.emitCharacters(text);
          this.flushStart = this.scanEnd;
          if (this.buildTree && this.activeNode != null) {
            this.activeNode.text = MessageBuilder.appendTwo(new StringBuilder(), this.activeNode.text, text);
          }
        }
        // Returns before the shared tail so markStart is not pushed to textEnd and the trimmed
        // whitespace stays pending; flushStart only advances when something was sent.
        this.markStart = end;
        return;
      }

      default:
        break;
    }

    // Marks the reported text as consumed and empties the pending range.
    this.flushStart = this.scanEnd;
    this.markStart = this.textEnd;
  }

  /**
   * Empty when the range is empty or reversed.
   */
  public String getTextRange() {
    if (this.textEnd <= this.markStart) return "";
    return Base64Codec.substringRange(this.inputBuffer, this.markStart, this.textEnd);
  }

  /**
   * Pending text is flushed first so it is reported before the comment; tokenStart..tokenEnd is
   * the body between '<!--' and '--'.
   */
  public final void emitComment() {
    this.emitText(0);
    String body = this.getTokenText();
    CommandSink sink = this.handler;
    if (sink != null)
      sink.beginScope(body);
    this.flushStart = this.scanEnd;
  }

  /**
   * Finishes an element. For an end tag the name comes from tokenStart..tokenEnd as read in state
   * 13; for a self-closing tag it is currentTagName. Pending text is flushed first so it belongs
   * to this element.
   */
  public final void closeElement(boolean isSelfClosing)
    throws CodecException
  {
    this.emitText(0);
    String fullName;

    if (isSelfClosing) {
      fullName = this.currentTagName;
    } else {
      fullName = this.textSlicer.intern(this.inputBuffer, this.tokenStart, this.tokenEnd);
    }

    // Leaving the raw-text element lets the tag name loop recognize start tags again.
    if (this.inRawText && fullName.equalsIgnoreCase(rawTextName)) {
      this.inRawText = false;
    }

    if (this.buildTree || this.validateNesting) {
      Identity elementId;
      if (this.validateNesting) {
        elementId = this.updateElementStack(fullName, false);
      } else {
        elementId = new Identity(this.namespaceAware ? fullName : this.stripQNamePrefix(fullName));
      }

      if (this.buildTree && this.activeNode != null) {
        // depth gets the index after '>' and size the end of content: tagOpenPos, the '<' of '</',
        // for an end tag, or the node's own start for a self-closing tag, giving an empty
        // position..size range.
        this.activeNode.depth = this.position;
        if (isSelfClosing) {
          this.activeNode.size = this.activeNode.position;
        } else {
          this.activeNode.size = this.tagOpenPos;
        }

        // With trimTextNodes on, an element whose content is only whitespace keeps that whitespace
        // as its text, since state 8 sends such whitespace through writeLine rather than into the
        // node.
        if (this.trimTextNodes && this.activeNode.getText().length() == 0
            && this.activeNode.size > this.activeNode.position) {
          boolean allWhitespace = true;
          int pos = this.activeNode.position;
          while (allWhitespace && pos < this.activeNode.size) {
            if ((this.charFlags[this.inputBuffer.charAt(pos)] & 1) == 0) {
              allWhitespace = false;
            }
            pos++;
          }
          String text = Base64Codec.substringRange(this.inputBuffer, this.activeNode.position, this.activeNode.size);
          if (allWhitespace) {
            this.activeNode.text = text;
          }
        }
      }

      // The parent is taken before the callback; activeNode moves back to it afterwards, and stays
      // on the root when the root closes because the root has no parent.
      ConfigNode parentNode;
      if (this.activeNode == null) {
        parentNode = null;
      } else {
        parentNode = this.activeNode.parent;
      }

      String ns = elementId.label;
      String local = elementId.name;
      CommandSink sink = this.handler;
      if (sink != null)
        sink.emitFlagged(ns, local, fullName, isSelfClosing);

      if (this.buildTree && parentNode != null) {
        this.activeNode = parentNode;
      }

      // The end callback has already run by the time this check throws 201 for an end tag that
      // does not exactly match the newest open tag.
      if (this.validateNesting) {
        if (this.openTagStack.isEmpty() || !fullName.equals(this.openTagStack.lastElement())) {
          throw new CodecException(201, MessageBuilder.appendTwo(new StringBuilder(), unmatchedEndTagMessage, fullName));
        }

        this.openTagStack.removeElementAt(this.openTagStack.size() - 1);

        // Each alias in the current namespace group is passed to finish as its element closes.
        List<NameValuePair> currentGroup = this.namespaceContext.currentGroup;
        if (currentGroup != null) {
          for (int i = 0; i < currentGroup.size(); i++) {
            String alias = currentGroup.get(i).localName;
            CommandSink sink2 = this.handler;
            if (sink2 != null)
              sink2.finish(alias);
          }
        }

        // Each start tag under validation nulls currentGroup and adds one to pendingNulls. Closing
        // first takes one off; if some remain, the group list is left alone and the method returns
        // early, doing the final tokenStart and flushStart updates itself. When the count reaches
        // zero no group is removed, but currentGroup is set back to the last group.
        boolean shouldPop = false;
        if (this.namespaceContext.pendingNulls > 0) {
          this.namespaceContext.pendingNulls--;
          if (this.namespaceContext.pendingNulls != 0) {
            this.tokenStart = this.position;
            this.flushStart = this.scanEnd;
            return;
          }
          shouldPop = true;
        }

        // Otherwise the newest group is removed and the one below it, if any, becomes current.
        int lastIdx = this.namespaceContext.groups.size();
        if (!shouldPop && lastIdx > 0) {
          this.namespaceContext.groups.remove(--lastIdx);
        }
        if (lastIdx > 0) {
          this.namespaceContext.currentGroup = this.namespaceContext.groups.get(lastIdx - 1);
        } else {
          this.namespaceContext.currentGroup = null;
        }
      }
    } else {
      // Without validation or tree building the end callback gets an empty namespace.
      String tagName;
      if (this.namespaceAware) {
        tagName = fullName;
      } else {
        tagName = this.stripQNamePrefix(fullName);
      }
      CommandSink sink = this.handler;
      if (sink != null)
        sink.emitFlagged("", tagName, fullName, isSelfClosing);
    }

    this.tokenStart = this.position;
    this.flushStart = this.scanEnd;
  }

  /**
   * Records the attribute just read, from pendingAttrName and tokenStart..tokenEnd or decodedText,
   * then resets the attribute fields for the next one.
   */
  public final void emitAttribute()
  {
    // Under validation a name starting with namespaceAttrPrefix declares a namespace: the alias is
    // the text after the first colon, or empty with no colon, and the value is taken raw through
    // getTokenText without entity decoding.
    if (this.validateNesting && this.pendingAttrName.startsWith(namespaceAttrPrefix)) {
      // Namespace declaration
      int colonPos = this.pendingAttrName.indexOf(":");
      String alias = colonPos > 0
          ? Base64Codec.substringFrom(this.pendingAttrName, colonPos + 1)
          : "";
      String value = this.getTokenText();

      NameValuePair nv = new NameValuePair(value, alias);
      if (this.recordNamespaces) {
        this.declaredNamespaces.add(nv);
      }
      this.namespaceContext.addElement(nv);

      // Attributes earlier in the same tag were resolved before this declaration, so any with a
      // matching prefix receive its URI now.
      for (int i = 0; i < this.pendingAttributes.size(); i++) {
        XmlAttribute existing = (XmlAttribute) this.pendingAttributes.get(i);
        if (existing != null && alias.equals(existing.prefix)) {
          existing.namespaceUri = value;
        }
      }

      CommandSink sink = this.handler;
      if (sink != null)
        sink.sendPair(alias, value);
    } else if (this.fragmentMode) {
      this.getAttributeValue();
    } else {
      // Normal attribute
      Identity attrId;
      // An unknown prefix is not fatal here: the attribute keeps its raw name as its Identity.
      try {
        attrId = this.resolveElementName(this.pendingAttrName);
      } catch (CodecException ex) {
        attrId = new Identity(this.pendingAttrName);
      }
      String localName = attrId.name;
      String prefix = attrId.label;
      String ns = attrId.group;
      String value = this.getAttributeValue();
      XmlAttribute attr = new XmlAttribute(localName, prefix, ns, value);
      this.pendingAttributes.add(attr);
    }

    // usingDecodedText is cleared so the next value reads its raw range unless it also holds an
    // entity.
    this.pendingAttrName = "";
    this.tokenStart = this.position;
    this.usingDecodedText = false;
  }

  /**
   * Returns the value of the attribute just read. With decoding, the raw tail after the last
   * entity is added to decodedText: for a&amp;b in double quotes, 'a' and the entity's replacement
   * were added in state 17 with tokenStart moved past ';', and here 'b' completes the value.
   * Without decoding it is tokenStart..tokenEnd, or empty when that range is empty.
   */
  public String getAttributeValue() {
    if (this.usingDecodedText) {
      if (this.tokenStart < this.tokenEnd) {
        this.decodedText.append(Base64Codec.substringRange(this.inputBuffer, this.tokenStart, this.tokenEnd));
      }
      return this.decodedText.toString();
    }
    String result;
    if (this.tokenEnd <= this.tokenStart) {
      result = "";
    } else {
      result = Base64Codec.substringRange(this.inputBuffer, this.tokenStart, this.tokenEnd);
    }
    return result;
  }

  /**
   * Turning tree building on also forces validation, which supplies element identities, and
   * retainInput, since nodes keep buffer offsets; turning it off clears retainInput but leaves
   * validateNesting set.
   */
  public void setTreeBuilding(boolean enable) {
    this.buildTree = enable;
    if (enable) {
      this.validateNesting = true;
      this.retainInput = true;
    } else {
      this.retainInput = false;
    }
  }

  /**
   * Resolves a '/'-separated path to a node and caches it in currentNode. A leading '/' starts at
   * rootNode; otherwise the search starts at activeNode, falling back to rootNode. StringTokenizer
   * skips empty segments, so '/' alone yields rootNode. path must not be null.
   */
  public ConfigNode findNodeByPath(String path) {
    // A relative path is resolved every time, as its anchor activeNode can change.
    if (path.equals(this.lastPath) && this.lastPath.startsWith("/"))
      return this.currentNode;
    this.lastPath = path;

    ConfigNode anchor;
    boolean isAbsolute = path.startsWith("/");
    if (isAbsolute) {
      path = path.substring(1);
      anchor = this.rootNode;
    } else {
      anchor = this.activeNode != null ? this.activeNode : this.rootNode;
    }

    StringTokenizer st = new StringTokenizer(path, "/");
    if (st.hasMoreTokens() && anchor != null) {
      anchor = anchor.resolvePath(st, isAbsolute);
    }

    this.currentNode = anchor;
    return anchor;
  }

  /**
   * Adds a chunk and scans it. When retainInput is off, the consumed front of inputBuffer is
   * deleted first and every offset shifted down by the removed length, so the buffer holds only
   * input not yet reported.
   */
  public void appendChunk(String data) throws CodecException {
    this.lastPath = "";
    if (this.retainInput) {
      this.inputBuffer.append(data);
    } else {
      int released;
      // In text state the pending text from markStart must survive, so only the part before
      // markStart goes; flushStart is set to markStart so the shift below uses the same amount.
      if (this.state == 0 && this.markStart < this.flushStart) {
        this.inputBuffer.delete(0, this.markStart);
        released = this.flushStart = this.markStart;
        this.discardedOffset += released;
      } else if (this.flushStart > 0) {
        int toRemove;
        if (this.flushStart < this.inputBuffer.length()) {
          toRemove = this.flushStart;
        } else {
          toRemove = this.inputBuffer.length();
        }
        this.inputBuffer.delete(0, toRemove);
        released = toRemove;
        this.discardedOffset += released;
      }

      // Example: with flushStart 10, tokenStart 14 becomes 4 and position 20 becomes 10, while
      // offsets below 10 clamp to 0.
      released = this.flushStart;
      if (released > 0) {
        int limit = this.flushStart;
        this.tokenStart = this.tokenStart < limit ? 0 : this.tokenStart - limit;
        this.tokenEnd = this.tokenEnd < limit ? 0 : this.tokenEnd - limit;
        this.markStart = this.markStart < limit ? 0 : this.markStart - limit;
        this.textEnd = this.textEnd < limit ? 0 : this.textEnd - limit;
        this.scanEnd = this.scanEnd < limit ? 0 : this.scanEnd - limit;
        this.position = this.position < limit ? 0 : this.position - limit;
        this.tagOpenPos = this.tagOpenPos < limit ? 0 : this.tagOpenPos - limit;
        this.entityStart = this.entityStart < limit ? 0 : this.entityStart - limit;
        this.entityEnd = this.entityEnd < limit ? 0 : this.entityEnd - limit;

        // An open node, whose size is still 0, keeps its content start for closeElement's
        // whitespace check, so that start is shifted too when trimTextNodes and buildTree are on.
        if (this.trimTextNodes && this.buildTree
            && this.activeNode != null && this.activeNode.size == 0
            && this.activeNode.position >= this.flushStart) {
          this.activeNode.position -= this.flushStart;
        }

        this.flushStart = 0;
      }

      this.inputBuffer.append(data);
    }

    // Scanning stops only when position reaches its limit or a call throws, so position equalled
    // the old buffer end and position plus the chunk length is the new end.
    int dataLen = data.length();
    this.runStateMachine(this.position + dataLen);
  }

  /**
   * Resolves a qualified name to an Identity; emitStartTag and closeElement reach it through
   * updateElementStack. The name splits at its first colon unless that colon is at index 0, and
   * the prefix, even an empty one, is looked up in namespaceContext. A miss throws 202 unless
   * hasLenientFlag is set, in which case onError reports it and the URI stays empty.
   */
  public final Identity resolveAttrName(String qualifiedName)
    throws CodecException
  {
    int colonPos = qualifiedName.indexOf(':');
    String prefix;
    String localName;
    String nsUri = "";

    if (colonPos > 0) {
      localName = qualifiedName.substring(colonPos + 1);
      prefix = qualifiedName.substring(0, colonPos);
    } else {
      prefix = "";
      localName = qualifiedName;
    }

    NameValuePair ns = this.namespaceContext.findByName(prefix);
    if (ns == null) {
      String msg = StringLookup.lookup(955, 46, 31);
      if (!this.hasLenientFlag()) {
        throw new CodecException(202, msg);
      }
      this.onError(202, msg);
    } else {
      nsUri = ns.localName;
    }

    return new Identity(prefix, localName, nsUri, qualifiedName);
  }

  /**
   * Resolves an attribute name the same way, except that an unprefixed name skips the lookup and
   * gets an empty URI. A missing prefix throws 203 unless hasStrictFlag is set, in which case
   * onError reports it.
   */
  public final Identity resolveElementName(String qualifiedName)
    throws CodecException
  {
    int colonPos = qualifiedName.indexOf(':');
    String prefix;
    String localName;

    if (colonPos > 0) {
      prefix = qualifiedName.substring(0, colonPos);
      if (prefix.equals(StringLookup.lookup(1049, 3, 24))) {
        StringLookup.lookup(1052, 36, 111);
      }
      localName = qualifiedName.substring(colonPos + 1);
    } else {
      prefix = "";
      localName = qualifiedName;
    }

    String nsUri = "";
    if (prefix.length() != 0) {
      NameValuePair ns = this.namespaceContext.findByName(prefix);
      if (ns == null) {
        String msg = StringLookup.lookup(1001, 48, 7);
        if (!this.hasStrictFlag()) {
          throw new CodecException(203, msg);
        }
        this.onError(203, msg);
      } else {
        nsUri = ns.localName;
      }
    }

    return new Identity(prefix, localName, nsUri, qualifiedName);
  }

  /**
   * Sends text to the handler; does nothing when there is no handler.
   */
  public void emitCharacters(String ch) {
    CommandSink sink = this.handler;
    if (sink != null)
      sink.sendText(ch);
  }

  /**
   * 'a:b' gives 'b'; a name that starts with its colon, like ':b', comes back unchanged.
   */
  public final String stripQNamePrefix(String name) {
    int off = name.indexOf(':');
    if (off > 0) {
      name = name.substring(off + 1);
    }
    return name;
  }

  /**
   * Reads or sets a setting by key. With no value a key returns its current setting as text; with
   * a value it stores the setting and returns an empty string. Some keys answer only one form: the
   * path query needs a value, and three read-only keys need none. Keys not matched here go to the
   * base class.
   */
  @Override
  public String processOption(CommandRequest request) throws CodecException {
    boolean hasValue = !request.noValue;
    String v;

    if (request.matchesKey(StringLookup.lookup(89, 26, 91))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append((this.featureFlags & 1) != 0).toString();
      } else {
        if (request.asBoolean()) {
          this.featureFlags |= 1;
        } else {
          // -2 is ~1, so this clears bit 1 only; -3 below likewise clears bit 2 only.
          this.featureFlags &= -2;
        }
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(115, 24, 0))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append((this.featureFlags & 2) != 0).toString();
      } else {
        if (request.asBoolean()) {
          this.featureFlags |= 2;
        } else {
          this.featureFlags &= -3;
        }
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(139, 12, 29))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.retainInput).toString();
      } else {
        this.retainInput = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(151, 22, 14))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.skipEntityCallback).toString();
      } else {
        this.skipEntityCallback = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(173, 12, 58))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.allowSpacedComments).toString();
      } else {
        this.allowSpacedComments = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(185, 17, 116))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.autoFinishNodes).toString();
      } else {
        this.autoFinishNodes = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(202, 15, 38))) {
      if (!hasValue) {
        v = "";
      } else {
        // A value 'alias:uri' splits at its first colon; without a colon nothing is declared.
        String val = request.value;
        int sepIdx = val.indexOf(":");
        if (sepIdx > -1) {
          String aliasName = val.substring(0, sepIdx);
          String nsValue = val.substring(sepIdx + 1);
          NameValuePair nv = new NameValuePair(nsValue, aliasName);
          if (this.recordNamespaces) {
            this.declaredNamespaces.add(nv);
          }
          // While elements are open, the declaration fills in the label of open elements whose
          // group equals the alias and whose label is still empty, and is not added to
          // namespaceContext; with no open elements it is added there.
          int sz = this.elementStack.size();
          if (sz > 0) {
            for (int k = 0; k < sz; k++) {
              Identity id = this.elementStack.get(k);
              if (id.group.equals(aliasName) && id.label.equals("")) {
                id.label = nsValue;
              }
            }
          } else {
            this.namespaceContext.addElement(nv);
          }
        }
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(217, 18, 10))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.trimTextNodes).toString();
      } else {
        this.trimTextNodes = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(235, 16, 124))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.unfinishedTagsOk).toString();
      } else {
        this.unfinishedTagsOk = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(251, 8, 117)) && hasValue) {
      // Answers 'true' or 'false' for whether the path resolves, updating findNodeByPath's cache
      // as it does; empty, '.' and a missing tree give 'false'.
      String path = request.value;
      if (path != null && !path.equals("") && !path.equals(".") && this.rootNode != null) {
        v = this.findNodeByPath(path) != null ? MessageBuilder.newBuilder("").append(true).toString()
                                              : MessageBuilder.newBuilder("").append(false).toString();
      } else {
        v = MessageBuilder.newBuilder("").append(false).toString();
      }
    } else if (request.matchesKey(StringLookup.lookup(259, 21, 53))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.emitXmlDecl).toString();
      } else {
        this.emitXmlDecl = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(280, 17, 80))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.allowNumericNames).toString();
      } else {
        boolean enable = request.asBoolean();
        if (enable) {
          // Copy the shared table before changing it
          if (this.charFlags == baseCharFlags) {
            this.charFlags = new byte[baseCharFlags.length];
            System.arraycopy(baseCharFlags, 0, this.charFlags, 0, baseCharFlags.length);
          }
          // '0' through '9' gain the name-start bit, since the bound ':' follows '9', so digits
          // may begin tag and attribute names.
          for (int i = '0'; i < ':'; i++) {
            this.charFlags[i] |= 2;
          }
        } else {
          // Disabling returns to the shared table and the private copy is discarded.
          this.charFlags = baseCharFlags;
        }
        this.allowNumericNames = enable;
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(297, 9, 8)) && !hasValue) {
      // Returns the raw content of the active node, from its start to its size; needs retainInput
      // so the node's offsets still match the buffer.
      ConfigNode node = this.activeNode;
      v = (node != null && this.retainInput)
          ? Base64Codec.substringRange(this.inputBuffer, node.position, node.size)
          : "";
    } else if (request.matchesKey(StringLookup.lookup(306, 7, 104)) && !hasValue) {
      // Raw text of the construct being reported: inside a callback flushStart has not yet moved
      // up to scanEnd, so this is the markup just scanned.
      v = this.inputBuffer.substring(this.flushStart, this.scanEnd);
    } else if (request.matchesKey(StringLookup.lookup(313, 23, 86))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.entityMode).toString();
      } else {
        this.entityMode = request.asInt();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(336, 20, 83)) && !hasValue) {
      // Absolute offset of the current tag's '<'. When the buffer is trimmed the discarded count
      // is added: with 100 chars dropped and tagOpenPos 5 the answer is 105.
      if (!this.retainInput) {
        v = MessageBuilder.newBuilder("")
            .append(this.discardedOffset + this.tagOpenPos).toString();
      } else {
        v = MessageBuilder.newBuilder("").append(this.tagOpenPos).toString();
      }
    } else if (request.matchesKey(StringLookup.lookup(356, 20, 32))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.strictTags).toString();
      } else {
        this.strictTags = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(376, 23, 70))) {
      if (!hasValue) {
        v = this.xhtmlMode
            ? StringLookup.lookup(399, 4, 36)
            : StringLookup.lookup(403, 5, 75);
      } else {
        this.xhtmlMode = request.asBoolean();
        v = "";
      }
    } else if (request.matchesKey(StringLookup.lookup(408, 17, 51))) {
      if (!hasValue) {
        v = MessageBuilder.newBuilder("").append(this.entityDecodingOff).toString();
      } else {
        this.entityDecodingOff = request.asBoolean();
        v = "";
      }
    } else {
      v = super.processOption(request);
    }

    return v;
  }

  /**
   * Makes the node at path the active one, adopting its attribute and declaration lists as the
   * pending ones. Null, empty and '.' do nothing; with no tree it throws 210, and a path that does
   * not resolve throws 207.
   */
  public void selectPath(String path) throws CodecException {
    if (path == null || path.equals("") || path.equals(".")) {
      return;
    }

    boolean found;
    if (!path.equals("") && !path.equals(".")) {
      if (this.rootNode == null) {
        throw new CodecException(210, StringLookup.lookup(855, 56, 71));
      }

      ConfigNode result = this.findNodeByPath(path);
      if (result != null) {
        this.activeNode = result;
        this.pendingAttributes = result.attributes;
        this.declaredNamespaces = result.aliases;
        if (this.autoFinishNodes) {
          result.getPath();
        }
      }
      found = (result != null);
    } else {
      found = false;
    }

    if (!found) {
      throw new CodecException(207, StringLookup.lookup(841, 14, 68));
    }
  }

  /**
   * Scans inputBuffer from position up to length, one outer pass per char. Many states consume
   * further chars in an inner loop until their delimiter and break scan when input runs out,
   * leaving state and offsets so the next chunk resumes inside the same token. Returns only once
   * position equals length, unless a callback or check throws.
   */
  public final void runStateMachine(int length)
    throws CodecException
  {
    scan:
    while (true) {
      int pos = this.position;
      if (pos == length) {
        break;
      }
      char ch = this.inputBuffer.charAt(pos);
      int next = this.position + 1;
      this.position = next;
      int currentState = this.state;
      // State taken after an end tag: 8 when the name is followed straight by '>', or 18 when
      // other chars must be skipped first.
      int afterEndTag = 8;
      // 'break textState' jumps to the text loop and 'break tagNameState' to the tag name loop,
      // each with the current char; a plain break out of the switch, from states 13 and 29,
      // reaches the end tag check.
      textState: {
        tagNameState: {
          switch (currentState) {
            case 0:
              break textState;

            // Resumes a tag name that the end of the previous chunk cut off.
            case 1:
              break tagNameState;

            // First char after '<'. Anything other than a name start, '/', '?' or '!' makes the
            // '<' plain text: markStart goes back to it and the char is pushed back to be read in
            // state 0.
            case 2: {
              // next is one past the char just read, so next - 2 is the '<'.
              int openPos = this.tagOpenPos = next - 2;
              if ((this.charFlags[ch] & 2) == 0 && ch != '/' && ch != '?' && ch != '!') {
                this.markStart = openPos;
                this.state = 0;
                next--;
                this.position = next;
                // Only a strict, non-lenient tokenizer rejects a bare '<'; if the char after it is
                // another '<' it throws 204.
                if (!this.isLenient() && this.strictTags
                    && ch == '<') {
                  throw new CodecException(204, StringLookup.lookup(1141, 32, 92));
                }
                continue;
              }
              // A valid start; the tag name loop checks this same char, so a one-char name or a
              // '/' is handled there.
              this.state = 1;
              break tagNameState;
            }

            // Between attributes: whitespace and '/' are skipped, with markStart following them.
            // For '<a/>' the name loop stops at '/', this state skips it, and at '>' the char two
            // back is '/', so closeEmptyElement runs.
            case 3: {
              while ((this.charFlags[ch] & 1) != 0 || ch == '/') {
                this.markStart = this.position;
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              if (ch == '>') {
                this.markStart = (this.scanEnd = this.position);
                if (this.inputBuffer.charAt(this.position - 2) == '/') {
                  this.closeEmptyElement();
                } else {
                  this.emitStartTag(false);
                }
                this.state = 8;
                continue;
              }
              // A char that cannot start a name throws 204 in non-lenient mode; in lenient mode it
              // starts an attribute name anyway.
              if (!this.isLenient() && (this.charFlags[ch] & 2) == 0) {
                throw new CodecException(204,
                    StringLookup.lookup(1173, 18, 6)
                        + ch
                        + StringLookup.lookup(1191, 27, 55));
              }
              this.tokenStart = this.position - 1;
              this.state = 4;
              continue;
            }

            // Attribute name: runs until whitespace, '=', '>' or '/'. Non-lenient mode throws 204
            // on a char without the name bit.
            case 4:
              while (this.state == 4) {
                boolean isSpace = (this.charFlags[ch] & 1) != 0;
                boolean isClose = ch == '>';
                boolean isEquals = ch == '=';
                if (!isSpace && !isClose && !isEquals && ch != '/') {
                  if (!this.isLenient() && (this.charFlags[ch] & 4) == 0) {
                    throw new CodecException(204,
                        StringLookup.lookup(1218, 18, 126)
                            + ch
                            + StringLookup.lookup(1236, 27, 21));
                  }
                  if (this.position == length) break scan;
                  ch = this.inputBuffer.charAt(this.position);
                  this.position += 1;
                } else {
                  // The name is interned and tokenStart moves past the delimiter, ready for a
                  // value.
                  int nameEnd = this.tokenEnd = this.position - 1;
                  this.pendingAttrName = this.textSlicer.intern(this.inputBuffer, this.tokenStart, nameEnd);
                  int after = this.position;
                  this.tokenStart = after;
                  if (isSpace) {
                    this.state = 5;
                    this.tokenStart = after;
                    continue;
                  }
                  if (isEquals) {
                    this.state = 6;
                    continue;
                  }
                  // A bare attribute: tokenEnd sits one below tokenStart, so getAttributeValue
                  // returns an empty value.
                  this.tokenEnd = after - 1;
                  this.emitAttribute();
                  if (isClose) {
                    this.markStart = this.position;
                    if (this.inputBuffer.charAt(this.position - 2) == '/') {
                      this.closeEmptyElement();
                    } else {
                      this.emitStartTag(false);
                    }
                    this.state = 8;
                    continue;
                  }
                  this.state = 3;
                }
              }
              continue;

            // Whitespace after an attribute name: '=' leads to the value, and anything else leaves
            // the attribute bare with an empty value. A following name char starts the next
            // attribute, '/' returns to state 3 and '>' closes the tag.
            case 5: {
              while ((this.charFlags[ch] & 1) != 0) {
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              int here = this.position;
              int before = here - 1;
              this.tokenStart = before;
              if (ch != '=') {
                if (ch != '>') {
                  this.tokenEnd = before;
                  this.emitAttribute();
                  if (ch == '/') {
                    this.state = 3;
                    continue;
                  }
                  this.tokenStart = this.position - 1;
                  this.state = 4;
                  continue;
                }
                this.scanEnd = here;
                this.tokenEnd = before;
                this.emitAttribute();
                if (this.inputBuffer.charAt(this.position - 2) == '/') {
                  this.closeEmptyElement();
                } else {
                  this.emitStartTag(false);
                }
                this.state = 8;
                continue;
              }
              this.state = 6;
              continue;
            }

            // After '=': whitespace is skipped, a quote picks state 11 or 12 with tokenStart just
            // after it, '&' starts an entity in an unquoted value, and any other char begins an
            // unquoted value in state 7.
            case 6: {
              while ((this.charFlags[ch] & 1) != 0) {
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              if (ch == '"') {
                this.state = 12;
                this.tokenStart = this.position;
                continue;
              }
              // '>' with no value throws 204 under validation; otherwise the value is whatever
              // lies between '=' and '>'.
              if (ch == '>') {
                if (this.validateNesting) {
                  throw new CodecException(204, StringLookup.lookup(1263, 19, 88));
                }
                this.tokenEnd = (this.scanEnd = this.position) - 1;
                this.emitAttribute();
                if (this.inputBuffer.charAt(this.position - 2) == '/') {
                  this.closeEmptyElement();
                } else {
                  this.emitStartTag(false);
                }
                this.state = 8;
                continue;
              }
              if (ch == '&') {
                this.state = 15;
                this.entityStart = this.position;
                this.usingDecodedText = true;
                this.decodedText.setLength(0);
                continue;
              }
              if (ch == '\'') {
                this.state = 11;
                this.tokenStart = this.position;
                continue;
              }
              this.tokenStart = this.position - 1;
              this.state = 7;
              continue;
            }

            // Unquoted value: ends at whitespace or '>'. '&' switches to state 15 with tokenEnd on
            // the '&', so the raw part before it can be kept.
            case 7:
              while (this.state == 7) {
                boolean isClose = ch == '>';
                if (ch == '&') {
                  if (!this.usingDecodedText) {
                    this.usingDecodedText = true;
                    this.decodedText.setLength(0);
                  }
                  this.tokenEnd = this.position - 1;
                  this.state = 15;
                  this.entityStart = this.position;
                  continue;
                }
                if ((this.charFlags[ch] & 1) == 0 && !isClose) {
                  if (this.position == length) break scan;
                  ch = this.inputBuffer.charAt(this.position);
                  this.position += 1;
                } else {
                  // For '<a b=c/>' the '/' before '>' is left out of the value, giving 'c', and
                  // the tag closes itself.
                  this.tokenEnd = this.position - 1;
                  boolean selfClose =
                      this.inputBuffer.charAt(this.position - 2) == '/';
                  if (isClose && selfClose) {
                    this.tokenEnd = this.position - 2;
                  }
                  this.scanEnd = this.position;
                  this.emitAttribute();
                  if (isClose) {
                    this.markStart = this.position;
                    if (selfClose) {
                      this.closeEmptyElement();
                    } else {
                      this.emitStartTag(false);
                    }
                    this.state = 8;
                    continue;
                  }
                  this.state = 3;
                }
              }
              continue;

            // After a tag or other construct: the run of whitespace is measured from markStart.
            case 8: {
              while ((this.charFlags[ch] & 1) != 0) {
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              // The run goes out through writeLine when markup follows or trimTextNodes is off;
              // otherwise it stays pending and becomes the start of the next text.
              if (ch == '<' || !this.trimTextNodes) {
                int textPos = this.position - 1;
                this.scanEnd = textPos;
                this.textEnd = textPos;
                this.tokenStart = textPos;
                this.emitText(1);
              }
              // The first non-whitespace char is handled by the text loop without reading another.
              this.state = 0;
              break textState;
            }

            // Single-quoted value: ends at the next single quote. '&' starts an entity in state 16
            // unless decoding is off, in which case it stays as raw text.
            case 11:
              while (this.state == 11) {
                if (ch != '&') {
                  if (ch == '\'') {
                    this.tokenEnd = this.position - 1;
                    this.emitAttribute();
                    this.state = 3;
                    continue;
                  }
                } else if (!this.entityDecodingOff) {
                  if (!this.usingDecodedText) {
                    this.usingDecodedText = true;
                    this.decodedText.setLength(0);
                  }
                  this.tokenEnd = this.position - 1;
                  this.entityStart = this.position;
                  this.state = 16;
                  continue;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Double-quoted value, handled like state 11 but with state 17 for entities.
            case 12:
              while (this.state == 12) {
                if (ch != '"') {
                  if (ch != '&' || this.entityDecodingOff) {
                    if (this.position == length) break scan;
                    ch = this.inputBuffer.charAt(this.position);
                    this.position += 1;
                  } else {
                    if (!this.usingDecodedText) {
                      this.usingDecodedText = true;
                      this.decodedText.setLength(0);
                    }
                    this.tokenEnd = this.position - 1;
                    this.entityStart = this.position;
                    this.state = 17;
                  }
                } else {
                  this.tokenEnd = this.position - 1;
                  this.emitAttribute();
                  this.state = 3;
                }
              }
              continue;

            // End tag name. '</' followed by a char that cannot start a name is turned back into
            // text from tagOpenPos. Otherwise name chars are read, tokenEnd marks the end of the
            // name, and the plain break hands the terminating char to the end tag check.
            case 13: {
              if (this.inputBuffer.charAt(next - 2) == '/' && (this.charFlags[ch] & 2) == 0) {
                this.markStart = this.tagOpenPos;
                this.state = 0;
                this.position--;
                continue;
              }
              while ((this.charFlags[ch] & 4) != 0) {
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              // State 29 holds while whitespace follows the name: each such char comes back
              // through case 29 to the same check, so '</a  >' closes at the '>'.
              this.state = 29;
              this.tokenEnd = this.position - 1;
              break;
            }

            // Entity reference in text: the name runs over name chars and '#', and entityEnd stops
            // at the first other char. Pending text before the '&' is reported first, then the
            // replacement is sent and added to the active node. For 'a&lt;b', 'a' goes out, then
            // the replacement, and markStart moves past ';'.
            case 14:
              while (this.state == 14) {
                if ((this.charFlags[ch] & 4) == 0 && ch != '#') {
                  this.entityEnd = (this.scanEnd = this.position) - 1;
                  this.emitText(0);
                  String decoded = this.decodeEntity(ch);
                  this.textEnd = this.position;
                  if (decoded.length() > 0) {
                    CommandSink sink = this.handler;
                    if (sink != null)
                      sink.sendText(decoded);

                    if (this.buildTree && this.activeNode != null) {
                      this.activeNode.text = MessageBuilder.appendTwo(
                          new StringBuilder(), this.activeNode.text, decoded);
                    }
                    this.flushStart = this.scanEnd;
                    this.markStart = this.textEnd;
                  }
                  this.state = 0;
                  // A terminator other than ';' is pushed back to be read as text, and markStart
                  // moves back onto it.
                  if (ch != ';') {
                    this.markStart--;
                    this.position--;
                    break;
                  }
                  continue;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Entity in an unquoted value: the raw part before '&' and the replacement go into
            // decodedText, then state 7 resumes; a terminator other than ';', such as '>', is
            // pushed back so state 7 handles it.
            case 15:
              while (this.state == 15) {
                if ((this.charFlags[ch] & 4) == 0 && ch != '#') {
                  this.entityEnd = (this.scanEnd = this.position) - 1;
                  String aliasResolved = this.decodeEntity(ch);
                  int valueEnd = this.tokenEnd;
                  int valueStart = this.tokenStart;
                  if (valueEnd > valueStart) {
                    this.decodedText.append(this.getSlice(valueStart, valueEnd));
                  }
                  this.decodedText.append(aliasResolved);
                  this.state = 7;
                  if (ch != ';') {
                    this.position--;
                    break;
                  }
                  this.tokenStart = this.position;
                  continue;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Entity in a single-quoted value. For ';' tokenStart moves past it; otherwise
            // tokenStart stays on the terminator, which is pushed back and becomes the first char
            // of the next raw slice.
            case 16:
              while (this.state == 16) {
                if ((this.charFlags[ch] & 4) == 0 && ch != '#') {
                  this.entityEnd = (this.scanEnd = this.position) - 1;
                  String res16 = this.decodeEntity(ch);
                  this.decodedText.append(this.getSlice(this.tokenStart, this.tokenEnd));
                  this.decodedText.append(res16);
                  this.tokenStart = (this.tokenEnd = this.entityEnd);
                  this.state = 11;
                  if (ch != ';') {
                    this.position--;
                    break;
                  }
                  this.tokenStart = this.position;
                  continue;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Same as state 16 for double-quoted values, returning to state 12.
            case 17:
              while (this.state == 17) {
                if ((this.charFlags[ch] & 4) == 0 && ch != '#') {
                  this.entityEnd = (this.scanEnd = this.position) - 1;
                  String res17 = this.decodeEntity(ch);
                  this.decodedText.append(this.getSlice(this.tokenStart, this.tokenEnd));
                  this.decodedText.append(res17);
                  this.tokenStart = (this.tokenEnd = this.entityEnd);
                  this.state = 12;
                  if (ch != ';') {
                    this.position--;
                    break;
                  }
                  this.tokenStart = this.position;
                  continue;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Chars after an end tag name, other than whitespace or '>', are skipped up to '>', or
            // throw 204 under validation.
            case 18:
              if (this.validateNesting) {
                throw new CodecException(204,
                    StringLookup.lookup(1282, 19, 73));
              }
              if (ch == '>') {
                this.state = 0;
              }
              continue;

            // After '<!-': a second '-' opens a comment whose body starts after it; anything else
            // is read as a declaration.
            case 19:
              if (ch == '-') {
                this.tokenStart = next;
                this.state = 20;
                continue;
              }
              this.state = 23;
              continue;

            // Comment body: a '-' moves to state 30, which needs a second '-' to reach state 31
            // and otherwise returns here.
            case 20:
              while (this.state == 20) {
                if (ch == '-') {
                  this.state = 30;
                  break;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Processing instruction: ends at '?>'. tokenStart was set just after '<?', so pi is
            // the text between '<?' and '?>'.
            case 21:
              while (this.state == 21) {
                if (ch == '>' && this.inputBuffer.charAt(this.position - 2) == '?') {
                  this.tokenEnd = (this.scanEnd = this.position) - 2;
                  this.emitText(0);
                  int piStart = this.tokenStart;
                  int piEnd = this.tokenEnd;
                  String pi;
                  if (piStart < piEnd) {
                    pi = this.getSlice(piStart, piEnd);
                  } else {
                    pi = "";
                  }
                  // Attributes found after the first space sit in pendingAttributes while endScope
                  // runs and are cleared after it, unless fragmentMode is on.
                  int spaceIdx = pi.indexOf(" ");
                  if (spaceIdx > -1) {
                    String piRemainder = pi.substring(spaceIdx + 1);
                    RegexScanner m = piAttrPattern.matcher(piRemainder);
                    if (m.hasMatch) {
                      do {
                        String attrName = m.group(1);
                        String attrValue = m.group(3);
                        attrName.equalsIgnoreCase(StringLookup.lookup(942, 8, 104));
                        if (!this.fragmentMode) {
                          this.pendingAttributes.add(
                              new XmlAttribute(attrName, "", "", attrValue));
                        }
                      } while (m.advance());
                    }
                  }
                  CommandSink sink = this.handler;
                  if (sink != null)
                    sink.endScope(pi);
                  if (!this.fragmentMode) {
                    this.pendingAttributes.clear();
                  }
                  this.flushStart = this.scanEnd;
                  this.tokenStart = this.position;
                  this.state = 8;
                  break;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // After '<!': '-' may open a comment, '>' ends an empty '<!>' with nothing reported,
            // '[' starts a bracketed section with tokenStart after it, and anything else is a
            // declaration.
            case 22:
              if (ch == '-') {
                this.state = 19;
              } else if (ch == '>') {
                this.markStart = next;
                this.state = 8;
              } else if (ch == '[') {
                this.tokenStart = next;
                this.state = 25;
              } else {
                this.state = 23;
              }
              continue;

            // Declaration: ends at the first '>' outside quotes (states 26 and 27) and brackets
            // (state 28). Its text, from after '<!' to before '>', goes to sendDeclaration.
            case 23:
              while (this.state == 23) {
                if (ch == '"') {
                  this.state = 27;
                } else if (ch == '\'') {
                  this.state = 26;
                } else if (ch == '>') {
                  this.tokenEnd = (this.scanEnd = this.position) - 1;
                  this.emitText(0);
                  String txt = this.getTokenText();
                  CommandSink sink = this.handler;
                  if (sink != null)
                    sink.sendDeclaration(txt);
                  this.flushStart = this.scanEnd;
                  this.state = 8;
                } else if (ch == '[') {
                  this.state = 28;
                } else {
                  if (this.position == length) break scan;
                  ch = this.inputBuffer.charAt(this.position);
                  this.position += 1;
                }
              }
              continue;

            // Section body: ends at ']]>', with textEnd on the first ']', so markStart..textEnd is
            // the body.
            case 24:
              while (this.state == 24) {
                if (ch == '>'
                    && this.inputBuffer.charAt(this.position - 2) == ']'
                    && this.inputBuffer.charAt(this.position - 3) == ']') {
                  this.textEnd = (this.scanEnd = this.position) - 3;
                  this.emitCdataSection();
                  this.state = 0;
                  break;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Section keyword: a '[' ends it and starts the body; ']>' ends the section before any
            // body.
            case 25:
              while (this.state == 25) {
                if (ch == '[') {
                  this.state = 24;
                  this.tokenEnd = (this.markStart = this.position) - 1;
                  break;
                }
                if (ch == '>' && this.inputBuffer.charAt(this.position - 2) == ']') {
                  this.tokenEnd = (this.scanEnd = this.position) - 2;
                  this.emitCdataSection();
                  this.state = 0;
                  break;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Single-quoted part of a declaration: a '>' inside it does not end the declaration.
            case 26:
              while (this.state == 26) {
                if (ch == '\'') {
                  this.state = 23;
                  continue;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Double-quoted part of a declaration, skipped like state 26.
            case 27:
              while (this.state == 27) {
                if (ch == '"') {
                  this.state = 23;
                  continue;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Bracketed part of a declaration, skipped to the first ']' with no nesting.
            case 28:
              while (this.state == 28) {
                if (ch == ']') {
                  this.state = 23;
                  continue;
                }
                if (this.position == length) break scan;
                ch = this.inputBuffer.charAt(this.position);
                this.position += 1;
              }
              continue;

            // Whitespace after an end tag name; the plain break runs the end tag check again on
            // this char.
            case 29:
              break;

            // A second '-' reaches state 31; a lone '-' is comment text.
            case 30:
              if (ch == '-') {
                this.state = 31;
                continue;
              }
              this.state = 20;
              continue;

            // After '--' the comment must end with '>', and any other char throws 204.
            // allowSpacedComments also lets whitespace end the comment, and a third '-' goes back
            // to state 19.
            case 31:
              if (this.allowSpacedComments) {
                if (ch == '-') {
                  this.state = 19;
                  continue;
                }
                if (Character.isWhitespace(ch)) {
                  if (this.inputBuffer.charAt(this.position - 3) == '-'
                      && this.inputBuffer.charAt(this.position - 2) == '-') {
                    this.tokenEnd = (this.scanEnd = this.position) - 3;
                    this.emitComment();
                    this.markStart = this.position;
                    this.state = 8;
                  }
                  continue;
                }
              }
              if (ch != '>') {
                throw new CodecException(204,
                    StringLookup.lookup(1088, 53, 3));
              }
              // tokenEnd is the first '-' of the closing '--'.
              this.tokenEnd = (this.scanEnd = this.position) - 3;
              this.emitComment();
              this.markStart = this.position;
              this.state = 8;
              continue;

            default:
              continue;
          }

          // End tag name read: close the element once the name is over
          if ((this.charFlags[ch] & 1) == 0) {
            this.scanEnd = this.position;
            this.closeElement(false);
            // A non-whitespace terminator other than '>' leads to state 18, which skips ahead to
            // '>'.
            if (ch != '>') {
              afterEndTag = 18;
            }
            this.state = afterEndTag;
          }
          continue;
        }

        // Tag name after '<'
        while (this.state == 1) {
          // tokenStart was set just after '<' by the text loop, so the name runs from there over
          // name chars.
          if ((this.charFlags[ch] & 4) != 0) {
            if (this.position == length) break scan;
            ch = this.inputBuffer.charAt(this.position);
            this.position += 1;
          } else {
            int namePos = this.position;
            this.scanEnd = namePos;
            // '!' leads to state 22 and '?' to state 21, each after flushing pending text. '/'
            // right after '<' starts an end tag in state 13; a '/' later on, as in '<a/>', ends
            // the name like any other char.
            if (ch != '!') {
              if (ch != '/') {
                if (ch == '?') {
                  this.tokenStart = namePos;
                  this.emitText(0);
                  this.state = 21;
                  continue;
                }
              } else {
                if (this.inputBuffer.charAt(namePos - 2) == '<') {
                  this.state = 13;
                  this.tokenStart = this.position;
                  continue;
                }
              }
              // Inside the raw-text element other start tags are text: markStart goes back to the
              // '<' and the char is read again in state 0.
              if (this.inRawText) {
                this.markStart = this.tagOpenPos;
                this.state = 0;
                this.position--;
                continue;
              }
              int nameEnd = this.tokenEnd = this.position - 1;
              this.currentTagName = this.textSlicer.intern(
                  this.inputBuffer, this.tokenStart, nameEnd);
              this.tokenStart = this.position;
              this.pendingAttrName = "";
              // Under validation the raw name is pushed for the end tag check and pendingNulls
              // counts this element.
              if (this.validateNesting) {
                NamedElementGroups context = this.namespaceContext;
                context.currentGroup = null;
                context.pendingNulls++;
                this.openTagStack.addElement(this.currentTagName);
              }
              // A '>' right after the name closes the tag at once; otherwise state 3 reads
              // attributes.
              if (ch == '>') {
                this.markStart = this.position;
                if (this.inputBuffer.charAt(this.position - 2) == '/') {
                  this.closeEmptyElement();
                } else {
                  this.emitStartTag(false);
                }
                this.state = 8;
                continue;
              }
              this.state = 3;
              continue;
            }
            this.tokenStart = namePos;
            this.emitText(0);
            this.state = 22;
          }
        }
        continue;
      }

      // Text scanning
      while (true) {
        if (this.state != 0) {
          continue scan;
        }
        // Ordinary chars only advance position; the text between markStart and the next stop is
        // reported when markup, an entity or a newline is met.
        if (ch != '\n') {
          if (ch != '&') {
            // Pending text before '<' is reported with trailing whitespace split off (mode 2), and
            // tokenStart points past '<' for the tag name.
            if (ch == '<') {
              int tagPos = this.position;
              this.textEnd = (this.scanEnd = tagPos - 1);
              this.tokenStart = tagPos;
              this.emitText(2);
              this.state = 2;
              // Each tag gets a new attribute list, since the previous one may have been handed to
              // the ConfigNode built for the last tag.
              if (!this.fragmentMode) {
                this.pendingAttributes = new Vector<>();
              }
              continue;
            }
          } else if (!this.entityDecodingOff) {
            // '&' starts an entity unless decoding is off; the text before it ends at textEnd and
            // is reported in state 14.
            int entityPos = this.position;
            this.textEnd = entityPos - 1;
            this.entityStart = entityPos;
            this.state = 14;
            continue;
          }
        } else if (this.trimWhitespace) {
          // With trimWhitespace on, each newline reports the text so far through mode 3.
          this.textEnd = (this.scanEnd = this.position);
          this.emitText(3);
        }
        if (this.position == length) {
          break;
        }
        ch = this.inputBuffer.charAt(this.position);
        this.position += 1;
      }
      break;
    }

    // Errors recorded while the chunk ran are thrown after it, only when emitXmlDecl is set.
    if (this.emitXmlDecl) {
      this.rethrowPending();
    }
  }

  public String getSlice(int start, int end) {
    return Base64Codec.substringRange(this.inputBuffer, start, end);
  }

  /**
   * Builds the replacement for the entity name entityStart..entityEnd. Only with buildTree or
   * entityMode 1 are the five built-in names and numeric references decoded, so '&#65;' gives 'A'.
   * Otherwise, or when a numeric reference fails to parse, the reference is rebuilt as '&', the
   * name, and ';' if ';' ended it. Unless skipEntityCallback is set, the handler then gets the
   * name and a one-element array whose content it may replace.
   */
  public final String decodeEntity(char trigger)
    throws CodecException
  {
    StringBuffer out = new StringBuffer(16);

    if (this.buildTree || this.entityMode == 1) {
      StringBuilder src = this.inputBuffer;
      int start = this.entityStart;
      int end = this.entityEnd;
      int length = end - start;

      if (length == 2 && src.charAt(start) == 'l' && src.charAt(start + 1) == 't') {
        out.append('<');
      } else if (length == 2 && src.charAt(start) == 'g' && src.charAt(start + 1) == 't') {
        out.append('>');
      } else if (length == 3 && src.charAt(start) == 'a' && src.charAt(start + 1) == 'm' && src.charAt(start + 2) == 'p') {
        out.append('&');
      } else if (length == 4 && src.charAt(start) == 'a' && src.charAt(start + 1) == 'p' && src.charAt(start + 2) == 'o' && src.charAt(start + 3) == 's') {
        out.append('\'');
      } else if (length == 4 && src.charAt(start) == 'q' && src.charAt(start + 1) == 'u' && src.charAt(start + 2) == 'o' && src.charAt(start + 3) == 't') {
        out.append('"');
      } else if (length > 0 && src.charAt(start) == '#') {
        try {
          if (src.charAt(start + 1) == 'x') {
            out.appendCodePoint((int) Base64Codec.parseHexInt(Base64Codec.substringRange(src, start + 2, end)));
          } else {
            out.appendCodePoint(Integer.parseInt(Base64Codec.substringRange(src, start + 1, end)));
          }
        } catch (Exception e) {
          // ignored
        }
      }
    }

    if (out.length() == 0) {
      String ref = this.getSlice(this.entityStart, this.entityEnd);
      // Non-lenient mode throws 204 when the name is empty, as for '& '; the message includes the
      // char before the name, which is the '&'.
      if (!this.isLenient() && Base64Codec.isNullOrEmpty(ref)) {
        throw new CodecException(204, StringLookup.lookup(911, 20, 76)
            + this.inputBuffer.charAt(this.entityStart - 1)
            + StringLookup.lookup(931, 11, 107));
      }
      out.append('&');
      out.append(ref);
      if (trigger == ';') {
        out.append(trigger);
      }
    }

    // The sink may rewrite the result through output[0]; rewriting it to an empty string makes a
    // text entity send nothing.
    if (!this.skipEntityCallback) {
      String ref = this.getSlice(this.entityStart, this.entityEnd);
      CommandSink sink = this.handler;
      if (sink != null) {
        String[] output = new String[] { out.toString() };
        sink.emitAll(ref, output);
        out.setLength(0);
        out.append(output[0]);
      }
    }

    return out.toString();
  }

  /**
   * Start tags resolve the name and push it. End tags compare it with the top of elementStack: a
   * match pops and returns the top, otherwise the name is resolved afresh without popping.
   */
  public final Identity updateElementStack(String tagName, boolean isStart)
    throws CodecException
  {
    Identity result;
    if (isStart) {
      result = this.resolveAttrName(tagName);
      this.elementStack.push(result);
    } else {
      Identity top;
      try {
        // Stack.peek throws EmptyStackException on an empty stack, which becomes error 201 here.
        top = this.elementStack.peek();
      } catch (Exception ex) {
        throw new CodecException(201, MessageBuilder.appendTwo(new StringBuilder(), unmatchedEndTagMessage, tagName));
      }
      if (top.alias.equals(tagName)) {
        this.elementStack.pop();
        result = top;
      } else {
        result = this.resolveAttrName(tagName);
      }
    }
    return result;
  }

  /**
   * Errors passed here do not stop scanning; the sink only receives the code and message.
   */
  @Override
  public void onError(int code, String msg) {
    CommandSink sink = this.handler;
    if (sink != null)
      sink.reportCode(code, msg);
  }

}
