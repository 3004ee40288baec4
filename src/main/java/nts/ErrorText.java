/*
 * Static helpers that style Android views from customization objects, build the intent that opens
 * a challenge activity, parse CRLF-separated name:value blocks into NamedEntry lists, match glob
 * patterns, wrap javax.crypto ciphers, and move bytes from streams and buffers into ByteSink
 * objects through ByteCodec. Label and text-box styling resolve per-type values and then feed
 * applyViewStyle, which, like applyButtonCustomization and applyToolbarCustomization, relies on
 * parseHexColor, loadTypeface and tintDrawable. createChallengeIntent writes toolbar colour and
 * height extras that applyToolbarCustomization reads back, and both treat 0 and -1 as unset. The
 * only shared state touched is SdkInstance.INSTANCE, whose UiCustomization is created on demand.
 * Many three-int helpers simply forward to xorDecode.
 */
package nts;

import app.text.ChallengeTransaction;
import app.text.BaseOptions;
import app.text.CharConsumer;
import app.text.Factory2;
import app.text.ChannelBase;
import app.text.ByteStream;
import app.text.Base64Codec;
import app.text.ByteCodec;
import app.text.StringLookup;
import app.text.Messages;
import app.text.ErrorMessages;
import app.text.ByteSink;
import app.text.BufferPool;
import app.text.CodecException;
import app.text.MessageBuilder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import com.alrovan.ipworks3ds.sdk.R;
import com.alrovan.ipworks3ds.sdk.core.ClientMultiSelectChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientOutOfBandChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientSingleSelectorChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientTextChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientWebChallengeListener;
import com.alrovan.ipworks3ds.sdk.customization.LabelCustomization;
import com.alrovan.ipworks3ds.sdk.customization.UiCustomization;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;
import java.io.File;
import java.util.Vector;
import javax.crypto.Cipher;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import app.text.Buffer;
import app.text.CodecException2;
import app.text.KeyIterator;
import app.text.SdkInstance;
import app.text.Source;
import app.text.Tokenizer;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.alrovan.ipworks3ds.sdk.core.SDKToolbarLayout;
import com.alrovan.ipworks3ds.sdk.customization.ButtonCustomization;
import com.alrovan.ipworks3ds.sdk.customization.TextBoxCustomization;
import com.alrovan.ipworks3ds.sdk.customization.ToolbarCustomization;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Map;

public class ErrorText {

    /**
     * Returns the text before the first colon (char code 58), or the whole text when there is no
     * colon. Null, empty, or input whose first char is a space or tab gives an empty string. For
     * example, "Basic:abc" gives "Basic", "abc" gives "abc", and " x:y" gives "".
     */
    public static String getKeyScheme(String text) {
        if (text == null || text.length() == 0 || isBlankChar(text.charAt(0))) {
            return "";
        }
        int colonIndex = text.indexOf(58);
        return text.substring(0, colonIndex == -1 ? text.length() : colonIndex);
    }

    /**
     * Forwards offset, length and seed unchanged to xorDecode; the other three-int decode helpers
     * in this class (decodeBlockB to E, buildText, decodeString*, decodeTriple, textFromIndexes*,
     * decodeChunk, decodeFragment, decodeRun, decodeSpan, decodeBlock) have the same body.
     */
    public static String decodeBlockA(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String decodeBlockB(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String decodeBlockC(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String decodeBlockD(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    // XOR-decodes a slice of the input using a key derived from the slice bounds and seed.
    public static String xorDecode(String input, int offset, int length, int keySeed) {
        // The key is seed XOR length XOR offset, keeping the low 8 bits, and each output char is
        // the input char XOR the key XOR the low 8 bits of its position. For example, seed 5,
        // length 3 and offset 1 give 3^1=2 and 5^2=7, so char 0 is XORed with 7, char 1 with 6 and
        // char 2 with 5. Input must hold at least offset+length chars, or charAt throws
        // StringIndexOutOfBoundsException. Applying the same XOR twice restores the original.
        StringBuilder out = new StringBuilder();
        int key = (keySeed ^ (length ^ offset)) & 0xFF;
        for (int i = 0; i < length; i++) {
            char ch = input.charAt(offset + i);
            out.append((char) (i & 0xFF ^ key ^ ch));
        }
        return out.toString();
    }

    // Only even-length input is decoded and passed to the sink.
    public static void appendDecodedChars(String text, ByteSink direct) {
        // Odd-length text is dropped and the sink receives nothing. Even-length text is turned
        // into default-charset bytes, passed through ByteUtil.encodeBase64Mode with mode 8, and
        // the result is appended.
        if (text.length() % 2 != 0) {
            return;
        }
        direct.appendBytes(ByteUtil.encodeBase64Mode(8, ByteUtil.getBytesDefault(text)));
    }

    public static String decodeBlockE(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }


    // Builds the text from an empty base string and the three given values.
    public static String buildText(int i, int i1, int i2) {
        return xorDecode("", i, i1, i2);
    }


    public static byte[] encrypt(byte[] data, byte[] toKey)
        throws Exception {
        // When BufferPool.coreLibEnabled is set, each of the three cipher helpers throws
        // CodecException before touching javax.crypto. The key-spec algorithm and the Cipher
        // transformation both come from Messages lookups, and doFinal processes the whole array in
        // one call, so the data must fit in memory.
        if (BufferPool.coreLibEnabled)
            throw new CodecException(Messages.formatTripleU(0, 67, 127));
        else {
            SecretKeySpec enPubKeySpec = 
                new SecretKeySpec(toKey, 
                    Messages.formatTripleU(67, 3, 58));

            Cipher cipher = 
                Cipher.getInstance(
                    Messages.formatTripleU(70, 3, 78));
            cipher.init(Cipher.ENCRYPT_MODE, enPubKeySpec);
            return cipher.doFinal(data);
        }
    }

    public static String stripPrefix(String value) {
        // Null or empty values, and values starting with a space or tab, are returned as they are
        // instead of being stripped.
        if (value == null || value.length() == 0 
                || isBlankChar(value.charAt(0)))
            return value;

        int i = value.indexOf("");
        if (i != -1)
            return value.substring(i+2);

        // With no colon the result is empty; otherwise everything after the first colon is kept,
        // including any leading blank.
        i = value.indexOf(':');
        if (i == -1)
            return "";
        else
            return value.substring(i+1);
    }

    public static boolean isValidToken(String value) {
        // Null counts as length 0, so null and empty both pass. Each char must be an ASCII letter,
        // digit, hyphen or underscore, and the first other char returns false. For example,
        // "key_1-a" is true and "key.1" fails at '.'.
        int len = value == null ? 0 : value.length();
        for(int i = 0; i < len; i++) {
            boolean v = false;
            char ch = value.charAt(i);
            if ('a' <= ch && ch <= 'z')
                v = true;
            else if ('A' <= ch && ch <= 'Z')
                v = true;
            else if ('0' <= ch && ch <= '9')
                v = true;
            else if (ch == '-' || ch == '_')
                v = true;
            if (!v)
                return false;
        }
        return true;
    }

    public static Integer parseHexColor(String str) {
        // Only strings starting with '#' reach Color.parseColor. Any exception from parsing
        // becomes null, and callers treat null as "leave the colour as is". For example, "#FF0000"
        // gives 0xFFFF0000 (opaque red), while "red" gives null without being parsed.
        if (str != null && str.length() > 0 && str.charAt(0) == '#') {
            try {
                return Color.parseColor(str);
            } catch(Exception e) {
                return null;
            }
        }
        return null;
    }

    public static boolean isHexString(String value){
        // Odd length is rejected before the scan, so "abc" fails even though every char is hex; an
        // empty string returns true. Value must be non-null. For example, "0aFf" is true and "0g"
        // fails at 'g'.
        if (value.length() % 2 != 0)
            return false;
        for(int i=0; i<value.length(); i++) {
            char ch = value.charAt(i);
            if ((ch < 'a' || ch > 'f') && (ch < 'A' || ch > 'F') && (ch < '0' || ch > '9'))
                return false;
        }
        return true;
    }

    public static int getLabelFontSize(LabelCustomization labelCustomization, UiCustomization.LabelType labelType) {
        // A size set for this label type wins. Otherwise INFO_HEADER falls back to the heading
        // size and every other type to the general text size; the Integer is unboxed to int on
        // return.
        Integer size = labelCustomization.getTextFontSize(labelType);
        if (size == null) {
            if (labelType == UiCustomization.LabelType.INFO_HEADER)
                size = labelCustomization.getHeadingTextFontSize();
            else
                size = labelCustomization.getTextFontSize();
        }
        return size;
    }

    public static Intent createChallengeIntent(Activity context) {
        Intent intent;
        // The activity is chosen by the enum ordinal, not the constant name, so reordering the
        // UI-type enum changes which screen opens. Ordinal 0 and anything above 5 throw
        // SDKRuntimeException.
        int ordinal = ChallengeTransaction.getUiType().ordinal();
        switch(ordinal) {
        case 1:
            intent = new Intent(context, ClientTextChallengeListener.class);
            break;
        case 2:
            intent = new Intent(context, ClientSingleSelectorChallengeListener.class);
            break;
        case 3:
            intent = new Intent(context, ClientMultiSelectChallengeListener.class);
            break;
        case 4:
            intent = new Intent(context, ClientOutOfBandChallengeListener.class);
            break;
        case 5:
            intent = new Intent(context, ClientWebChallengeListener.class);
            break;
        default:
            throw new SDKRuntimeException(xorDecode("", 0, 18, 109));
        }

        // 0 and -1 serve as "not set" markers for colour and bar height. A caller-supplied colour
        // of 0 (fully transparent) is therefore treated as missing and replaced by the theme
        // value.
        int colorPrimary = 0;
        int actionBarSize = -1;

        Intent callerIntent = context.getIntent();

        // Values from the launching activity's intent take priority, and the theme is consulted
        // below only for values still at their markers. resolveAttribute with resolveRefs true
        // follows references to the final value, and the raw data field is copied with no
        // dimension conversion.
        if (callerIntent != null) {
            colorPrimary = callerIntent.getIntExtra(decodeBlock(0, 12, 112), 0);
            actionBarSize = callerIntent.getIntExtra(decodeBlock(12, 13, 127), -1);
        }

        TypedValue typedValue = new TypedValue();
        TypedValue typedValue2 = new TypedValue();

        if (colorPrimary == 0 && context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true))
            colorPrimary = typedValue.data;
        if (actionBarSize == -1 && context.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue2, true))
            actionBarSize = typedValue2.data;

        // Extras are written only for resolved values, so the started activity sees no extra
        // rather than a marker. applyToolbarCustomization reads them with the same 0 and -1
        // defaults.
        if (colorPrimary != 0)
            intent.putExtra(decodeBlock(25, 12, 48), colorPrimary);
        if (actionBarSize != -1)
            intent.putExtra(decodeBlock(37, 13, 30), actionBarSize);

        return intent;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static void parseHeaders(Vector outputColl, String data){
        // The vector is cleared first, so it holds only entries from this call; null or empty data
        // leaves it empty.
        outputColl.clear();
        if (data == null || data.length() == 0)
            return;

        int i = 0;
        // Each outer pass builds one logical line. The inner loop unfolds continuations: after a
        // CRLF, a following space or tab means the next physical line belongs to the same entry,
        // and the CRLF is kept inside the joined text.
        while (i < data.length()) {
            String line = "";
            while (true) {
                if (i >= data.length())
                    break;

                // Locate the next line break starting at position i
                int eol = data.indexOf("\r\n", i);

                // For a last physical line with no CRLF, the rest of the data is taken and i moves
                // to the end so that both loops stop.
                if (eol == -1) {
                    int oldPos = i;
                    i = data.length();
                    line = MessageBuilder.newBuilder(line).append(data.substring(oldPos)).toString();
                    break;
                }

                line = MessageBuilder.newBuilder(line).append(data.substring(i, eol)).toString();
                i = eol + 2;
                if (i == data.length() || !isBlankChar(data.charAt(i)))
                    break;
                line = MessageBuilder.concat(line, "\r\n");
            } // while

            // Empty lines, such as the one between two consecutive CRLFs, produce no entry.
            if (line.length() != 0){
                // Looking for a colon that is not inside double-quotes
                int nameEnd = 0;
                boolean quotedString = false;
                // Each double quote flips the in-quote state, so a colon inside "..." does not end
                // the name. A line with no unquoted colon is skipped by the continue below.
                while (nameEnd < line.length()) {
                    char ch = line.charAt(nameEnd);
                    if (ch == '"') quotedString = !quotedString;
                    if (ch == ':' && !quotedString)
                        break;
                    nameEnd++;
                }

                if (nameEnd >= line.length())
                    continue;
                final int valueBegin = nameEnd + 1;

                // For example, "A: 1\r\n 2" gives name "A" and value "1\r\n 2"; trim removes only
                // the outer whitespace, so the folded CRLF stays in the value.
                String name = line.substring(0, nameEnd).trim();
                String value = line;

                // skip whitespace that follows the colon
                nameEnd = valueBegin;
                while (nameEnd < value.length() && isBlankChar(value.charAt(nameEnd)))
                    nameEnd++;

                value = value.substring(nameEnd).trim();

                // An empty name (a line starting with a colon) appends its value to the previous
                // entry. When no entry exists yet, lastElement throws NoSuchElementException.
                if (name.length() == 0)
                    ((NamedEntry)outputColl.lastElement()).appendText(value);
                else
                    outputColl.addElement(new NamedEntry(name, value));
            }
        } // while
    }

    public static String decodeStringA(int offset, int length, int variant) {
        return xorDecode(
                "",
                offset, length, variant);
    }

    public static String decodeStringB(int offset, int length, int variant) {
        return xorDecode(
                "",
                offset, length, variant);
    }

    public static long getFileLength(String fileName) {
        // File.length returns 0 both for a missing file and for an empty one; fileExists tells
        // them apart.
        File f = new File(fileName);
        return f.length();
    }

    public static String decodeStringC(int offset, int length, int variant) {
        return xorDecode(
                "",
                offset, length, variant);
    }

    public static byte[] encryptRc2(byte[] dataToEncrypt,
        byte[] toKey,byte[] rc2Iv, int effectiveKeySize)
        throws Exception {
        // Same guard as encrypt. RC2ParameterSpec hands the cipher the effective key size in bits
        // together with the IV at init.
        if (BufferPool.coreLibEnabled)
            throw new CodecException(Messages.decodeStringA(0, 67, 73));

        SecretKeySpec totKeySpec = 
            new SecretKeySpec(toKey, 
                Messages.decodeStringA(67, 3, 56));

        Cipher cipher = Cipher.getInstance(
                Messages.decodeStringA(70, 20, 5));

        cipher.init(Cipher.ENCRYPT_MODE, totKeySpec, 
                new RC2ParameterSpec(effectiveKeySize, rc2Iv)); 

        return cipher.doFinal(dataToEncrypt);
    }

    public static byte[] decrypt(byte[] dataToEncrypt,byte[] toKey)
        throws Exception {
        // Same guard and structure as encrypt, but in DECRYPT_MODE. doFinal throws a
        // GeneralSecurityException subtype when the input cannot be decrypted under the key and
        // transformation.
        if (BufferPool.coreLibEnabled)
            throw new CodecException(Messages.formatTripleU(73, 67, 69));
        else {
            SecretKeySpec totKeySpec = 
                new SecretKeySpec(toKey, 
                    Messages.formatTripleU(140, 3, 62));

            Cipher cipher = Cipher.getInstance(
                    Messages.formatTripleU(143, 3, 14));
            cipher.init(Cipher.DECRYPT_MODE, totKeySpec); 

            return cipher.doFinal(dataToEncrypt);
        }

    }

    public static boolean fileExists(String fileName) {
        File f = new File(fileName);
        return f.exists();
    }

    public static String resolvePath(String base, String relativePath) {
        // If either side is missing, the other is returned unchanged; when both are null or empty,
        // the relative path (possibly null) comes back.
        if (base == null || base.length() == 0)
            return relativePath;

        if (relativePath == null || relativePath.length() == 0)
            return base;

        if (relativePath.startsWith("")
            || relativePath.startsWith(""))
        {
            return relativePath;
        }

        String fixedBase = base.replaceAll("", "");
        String fixedRelative = relativePath.replaceAll("", "");

        if (!fixedBase.endsWith(""))
            fixedBase = MessageBuilder.concat(fixedBase, "");        
        String result = MessageBuilder.concat(fixedBase, fixedRelative);
        result = result.replaceAll(
            "",
            File.separator.replaceAll(
                "",
                StringLookup.decode(46, 4, 64)));

        return result;
    }

    /**
     * Glob matcher: '*' matches any run including none, '?' matches one char, '[...]' matches one
     * char from a set or range, '\' makes the next char literal, and all other chars are literals.
     * ignoreCase affects only literal comparisons, not set members. Both arrays are walked from
     * the given indexes, and all of strA must be consumed for a true result.
     */
    public static boolean matchWildcard(char[] strA, int strAIndex, 
            char[] strBWithWildCards, 
            int strBWithWildCardsIndex, boolean ignoreCase) {

        // Increase indices until we reach the end of any string.
        while(strBWithWildCards.length != strBWithWildCardsIndex) {
            // Once strA is used up, only '*' can still match, as an empty run. Any other pattern
            // char, including '?' and '[', fails here, which also stops strA[strAIndex] from being
            // read past the end below.
            if (strA.length == strAIndex) {
                // We reached the end of string A.
                if (strBWithWildCards[strBWithWildCardsIndex] != '*') {
                    // String B has something more for a match.
                    return false; 
                }
            }

            switch(strBWithWildCards[strBWithWildCardsIndex]) {
            case '*':{
                strBWithWildCardsIndex++;

                // If this wildcard is the last character return true.
                if(strBWithWildCards.length == strBWithWildCardsIndex) {
                    return true;
                }

                // Try to match the rest of the pattern at each remaining position.
                for (; !matchWildcard(strA, strAIndex, strBWithWildCards, strBWithWildCardsIndex, ignoreCase); strAIndex++) {
                    if (strA.length == strAIndex) {
                        return false;
                    }
                }
                return true;
            }
            case '?':{
                strBWithWildCardsIndex++;
                strAIndex++;
            }
                break;
            case '[':{
                strBWithWildCardsIndex++;
                while (true) {
                    // No character of the set matched.
                    if (strBWithWildCards.length == strBWithWildCardsIndex ||
                            strBWithWildCards[strBWithWildCardsIndex] == ']') {
                        return false;
                    }
                    if (strBWithWildCards[strBWithWildCardsIndex] == strA[strAIndex]) {
                        break;
                    }
                    // Peek ahead to see if next character is a hyphen
                    else if(strBWithWildCards.length > strBWithWildCardsIndex + 1 &&
                            strBWithWildCards[strBWithWildCardsIndex + 1] == '-'){
                        // Check if the range is valid
                        if (strBWithWildCards.length <= strBWithWildCardsIndex + 2) {
                            return(false);
                        }
                        if ((strBWithWildCards[strBWithWildCardsIndex] <= strA[strAIndex] &&
                                strBWithWildCards[strBWithWildCardsIndex + 2] >= strA[strAIndex]) ||
                                (strBWithWildCards[strBWithWildCardsIndex] >= strA[strAIndex] &&
                                strBWithWildCards[strBWithWildCardsIndex + 2] <= strA[strAIndex])) {
                            break;
                        }
                        else {
                            //Skip over the hyphen and the end of the range
                            strBWithWildCardsIndex += 2; 
                        }
                    }
                    strBWithWildCardsIndex++;
                }

                // After a member matches, the remaining members up to ']' are skipped and the
                // index steps past it; an unterminated set stops at the pattern end instead.
                while(strBWithWildCards.length == strBWithWildCardsIndex ||
                        strBWithWildCards[strBWithWildCardsIndex] != ']') {
                    if(strBWithWildCards.length == strBWithWildCardsIndex) {
                        // Illegal expression.
                        strBWithWildCardsIndex--;
                        break;
                    }
                    strBWithWildCardsIndex++;
                }
                strBWithWildCardsIndex++;
                strAIndex++;
            } 
            break;
            case '\\':{
                strBWithWildCardsIndex++;
                if(strBWithWildCards.length == strBWithWildCardsIndex) {
                    // Illegal expression ends with \.
                    return false;
                }
            }
            // Fall through to default to compare the escaped character literally.
            default:{
                char a = strBWithWildCards[strBWithWildCardsIndex];
                char b = strA[strAIndex];

                // Case folding uppercases both chars, so 'a' matches 'A' only when ignoreCase is
                // true.
                if(ignoreCase) {
                    a = Character.toUpperCase(a);
                    b = Character.toUpperCase(b);
                }

                if(a != b) {
                    return false;
                }

                strBWithWildCardsIndex++;
                strAIndex++;
            }
            }
        }

        // With the pattern used up, the result is true only if strA is used up too, so "ab"
        // against "a" is false.
        return strA.length == strAIndex;
    }

    public static String getLabelFontName(LabelCustomization labelCustomization, UiCustomization.LabelType labelType) {
        // Same fallback order as getLabelFontSize. The result may still be null, which
        // loadTypeface treats as "no font".
        String name = labelCustomization.getTextFontName(labelType);
        if (name == null) {
            if (labelType == UiCustomization.LabelType.INFO_HEADER)
                name = labelCustomization.getHeadingTextFontName();
            else
                name = labelCustomization.getTextFontName();
        }
        return name;
    }

    public static void openValidated(String fileName, ByteSink sink) {
        // The name must pass isValidToken (ASCII letters, digits, '-' or '_'); otherwise
        // CodecException code 502 is thrown and nothing reaches the sink.
        if (!ErrorText.isValidToken(fileName)) {
            throw new CodecException(502, 
                ErrorMessages.buildTriple(60, 38, 37));
        }
        ErrorText.sendDecodedString(fileName, sink);
    }

    public static String decodeStringD(int offset, int length, int variant) {
        return xorDecode(
                "",
                offset, length, variant);
    }


    public static void pumpStream(InputStream in, ByteSink sink) throws CodecException {
        // Reads in 128 KiB chunks and forwards each read's count, stopping when read returns -1 at
        // end of stream. The stream is not closed here, so the caller still owns it. An
        // IOException becomes CodecException code 113 with the original message appended.
        byte[] buf = new byte[128 * 1024];
        int n;
        try {
            while ((n = in.read(buf)) > 0)
                sink.appendBytes(buf, n);
        } catch (IOException e) {
            throw new CodecException(113, ErrorMessages.decodeStringB(292, 31, 35) + CodecException.messageOf(e));
        }
    }

    public static void applyButtonCustomization(ButtonCustomization customization, Button btn) {
        // A null customization or button makes the call do nothing.
        if (customization == null || btn == null) return;
        int corner = customization.getCornerRadius();
        // A negative radius means unset. Rounding replaces the background with a GradientDrawable
        // that keeps the old flat colour if the background was a ColorDrawable, or Color.BLUE
        // otherwise. This runs before tinting, so the tint below applies to the new shape.
        if (corner >= 0) {
            Drawable bg = btn.getBackground();
            int fillColor = bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : Color.BLUE;
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius((float) corner);
            gd.setColor(fillColor);
            btn.setBackground(gd);
        }
        Integer bgColor = parseHexColor(customization.getBackgroundColor());
        // tintRipple true also recolours a RippleDrawable's ripple; a GradientDrawable falls
        // through to the SRC_IN colour filter in tintDrawable.
        if (bgColor != null) tintDrawable(btn.getBackground(), bgColor, true);
        Integer textColor = parseHexColor(customization.getTextColor());
        if (textColor != null) btn.setTextColor(textColor);
        Typeface tf = loadTypeface(btn.getContext(), customization.getTextFontName());
        if (tf != null) btn.setTypeface(tf);
        // A font size or height of 0 or less leaves that property as is. setTextSize(float) takes
        // scaled pixels and setHeight takes pixels. applyToolbarCustomization sets height 0 so
        // that this step is skipped.
        int fontSize = customization.getTextFontSize();
        if (fontSize > 0) btn.setTextSize(fontSize);
        int height = customization.getHeight();
        if (height > 0) btn.setHeight(height);
    }

    public static void waitMillis(Object lock, int millis) {
        // The caller must hold lock's monitor, or IllegalMonitorStateException is thrown. millis 0
        // waits until notified with no timeout, and the wait can also end early through notify or
        // a spurious wakeup. An interruption is swallowed, and the thread's interrupt flag is left
        // cleared.
        try {
            lock.wait(millis);
        }catch (InterruptedException e) {
        }
    }

    public static InetAddress resolveAddress(String host, boolean wantIPv6) {
        InetAddress[] candidates;
        try {
            // Any lookup failure, including UnknownHostException, is wrapped in CodecException.
            candidates = InetAddress.getAllByName(host);
        } catch (Exception e) {
            throw new CodecException(e);
        }
        int i = 0;
        while (i < candidates.length) {
            if (wantIPv6 && candidates[i] instanceof Inet6Address) return candidates[i];
            if (!wantIPv6 && !(candidates[i] instanceof Inet6Address)) return candidates[i];
            i++;
        }
        throw new CodecException(0, StringLookup.concatInts(0, 23, 48) + (wantIPv6 ? "" : "") + StringLookup.concatInts(23, 23, 126) + host + "");
    }

    public static void applyTextBoxCustomization(TextBoxCustomization customization, EditText et) {
        if (customization == null || et == null) return;
        Integer borderColor = parseHexColor(customization.getBorderColor());
        int borderWidth = customization.getBorderWidth();
        int cornerRadius = customization.getCornerRadius();
        // A border background is built if any one of colour, width or radius is set. Missing
        // pieces default to a 2 px stroke and Color.DKGRAY, and a negative radius leaves square
        // corners.
        if (borderColor != null || borderWidth >= 0 || cornerRadius >= 0) {
            int strokeWidth = borderWidth >= 0 ? borderWidth : 2;
            int strokeColor = borderColor != null ? borderColor : Color.DKGRAY;
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setStroke(strokeWidth, strokeColor);
            if (cornerRadius >= 0) gd.setCornerRadius((float) cornerRadius);
            et.setBackground(gd);
        }
        // Text goes through applyViewStyle with no background colour, alignment -1 and no padding,
        // so only text colour, font and size can change.
        applyViewStyle(et, customization.getTextColor(), null, customization.getTextFontName(), customization.getTextFontSize(), -1, null);
    }

    public static void applyLabelCustomization(LabelCustomization customization, TextView tv, UiCustomization.LabelType labelType) {
        // Colour, font and size are resolved per label type, falling back to heading values for
        // INFO_HEADER and general values otherwise. Background and padding are taken per type
        // only, and alignment -1 leaves it unchanged.
        applyViewStyle(tv, getLabelTextColor(customization, labelType), customization.getBackgroundColor(labelType), getLabelFontName(customization, labelType), getLabelFontSize(customization, labelType), -1, customization.getPadding(labelType));
    }

    public static void sendEncoded(ByteSink sink, int count) {
        sink.appendBytes(Codecs.randomBytes(count));
    }

    public static NamedEntry findEntry(Vector entries, String name) {
        // A linear scan compares name case-insensitively with each entry's title, and the first
        // match wins, so duplicate names from parseHeaders resolve to the earliest. A null vector
        // returns null, and name must be non-null. For example, "content-type" finds an entry
        // titled "Content-Type".
        if (entries == null) return null;
        int i = 0;
        while (i < entries.size()) {
            NamedEntry entry = (NamedEntry) entries.elementAt(i);
            if (name.equalsIgnoreCase(entry.title)) return entry;
            i++;
        }
        return null;
    }

    public static Object mapGet(Map m, Object k) {
        return m.get(k);
    }

    public static void mapPut(Map m, Object k, Object v) {
        m.put(k, v);
    }

    public static void transformChunk(Factory2 factory, byte[] data, int len, boolean feed, ByteSink sink) {
        try {
            // feed true finishes the factory with this chunk and appends
            // Codecs.getKeyBytes(factory); false only updates the factory and appends nothing. A
            // run of chunks therefore produces sink output only on the call with feed true.
            // CodecException2 is rethrown wrapped in CodecException.
            if (feed) {
                factory.finish(data, 0, len);
                sink.appendBytes(Codecs.getKeyBytes(factory));
            }else {
                factory.update(data, 0, len);
                if (data != null) System.arraycopy(data, 0, data, 0, len);
            }
        }catch (CodecException2 e) {
            throw new CodecException(e);
        }
    }

    public static void applyToolbarCustomization(Window win, Intent desc) {
        // If the window has no toolbar view, nothing is changed.
        View tbView = win.findViewById(R.id.sdkToolbarView);
        if (tbView != null) {
            SDKToolbarLayout sdkTbView = (SDKToolbarLayout) tbView;
            // Intent extras are applied first with the same 0 and -1 markers as
            // createChallengeIntent; a toolbar-customization background set further down overrides
            // the intent colour.
            if (desc != null) {
                int color = desc.getIntExtra(decodeBlock(50, 12, 111), 0);
                if (color != 0) sdkTbView.setBackgroundColor(color);
                int barHeight = desc.getIntExtra(decodeBlock(62, 13, 40), -1);
                if (barHeight != -1) sdkTbView.setActionBarHeight(barHeight);
            }
            SdkInstance inst = SdkInstance.INSTANCE;
            // Creates a default UiCustomization on the shared SdkInstance when none exists, so
            // later readers get this same object.
            if (inst.uiCustomization == null) inst.uiCustomization = new UiCustomization();
            UiCustomization uc = inst.uiCustomization;
            if (uc != null) {
                ToolbarCustomization tbc = uc.getToolbarCustomization();
                if (tbc != null) {
                    String title = tbc.getHeaderText();
                    if (!TextUtils.isEmpty(title)) sdkTbView.setTitle(title);
                    String cancelText = tbc.getButtonText();
                    if (!TextUtils.isEmpty(cancelText)) sdkTbView.setCancelButtonText(cancelText);
                    Integer bg = parseHexColor(tbc.getBackgroundColor());
                    if (bg != null) sdkTbView.setBackgroundColor(bg);
                    Integer fg = parseHexColor(tbc.getTextColor());
                    if (fg != null) {
                        sdkTbView.setTitleTextColor(fg);
                        sdkTbView.setCancelButtonTextColor(fg);
                    }
                    int fontSize = tbc.getTextFontSize();
                    if (fontSize > 0) sdkTbView.setTitleFontSize(fontSize);
                    Typeface font = loadTypeface(sdkTbView.getContext(), tbc.getTextFontName());
                    if (font != null) {
                        sdkTbView.setTitleTypeface(font);
                        sdkTbView.setCancelButtonTextTypeface(font);
                    }
                }
                ButtonCustomization cancelBtnCustomization = uc.getButtonCustomization(UiCustomization.ButtonType.CANCEL);
                if (cancelBtnCustomization != null) {
                    // Height 0 is written into the shared cancel-button customization so that
                    // applyButtonCustomization skips its height step, and the change stays on that
                    // object for later users. The padding array needs at least four elements.
                    cancelBtnCustomization.setHeight(0);
                    applyButtonCustomization(cancelBtnCustomization, SDKToolbarLayout.getCancelButton());
                    int[] pad = cancelBtnCustomization.getPadding();
                    if (pad != null) sdkTbView.setCancelButtonPadding(pad[0], pad[1], pad[2], pad[3]);
                }
            }
        }
    }

    public static String codeToMessage(int code) {
        // Codes 0 to 8 each map to their own message lookup; any other code returns an empty
        // string instead of throwing.
        switch(code) {
            case 1:
                return ErrorMessages.buildTriple(4, 6, 103);
            case 2:
                return ErrorMessages.buildTriple(10, 6, 56);
            case 3:
                return ErrorMessages.buildTriple(16, 6, 81);
            case 4:
                return ErrorMessages.buildTriple(22, 6, 62);
            case 5:
                return ErrorMessages.buildTriple(28, 9, 112);
            case 6:
                return ErrorMessages.buildTriple(37, 3, 3);
            case 7:
                return ErrorMessages.buildTriple(40, 3, 82);
            case 8:
                return ErrorMessages.buildTriple(43, 7, 66);
            case 0:
                return ErrorMessages.buildTriple(0, 4, 83);
            default:
                return "";
        }
    }

    public static KeyIterator keyIterator(Map m) {
        // A Hashtable is shallow-cloned, so iteration runs over a snapshot of its keys that is
        // unaffected by later puts or removes on the original. Other maps are iterated live, and
        // changing them during iteration can throw ConcurrentModificationException.
        Map workCopy = m instanceof Hashtable ? (Map) ((Hashtable) m).clone() : m;
        return new KeyIterator(workCopy.keySet().iterator());
    }

    public static void sendDecoded(byte[] data, int len, ByteSink sink) {
        // Uses setText, replacing the sink's text, whereas the other helpers append bytes. The
        // first len bytes of data go through Base64Codec.encodeBase64Full with mode 8 and flag
        // true.
        sink.setText(Base64Codec.newStringDefault(Base64Codec.encodeBase64Full(8, data, 0, len, true)));
    }

    public static String decodeTriple(int start, int encryptedLen, int key) {
        return xorDecode("", start, encryptedLen, key);
    }

    public static void applyViewStyle(TextView tv, String fontColor, String bgColor, String fontName, int fontSize, int textAlign, int[] padding) {
        // Every style argument is optional. Null or non-'#' colours, a null font, fontSize 0 or
        // less, a negative textAlign, and padding that is not exactly four ints each skip their
        // step.
        Integer fc = parseHexColor(fontColor);
        if (fc != null) tv.setTextColor(fc);
        Integer bc = parseHexColor(bgColor);
        if (bc != null) tv.setBackgroundColor(bc);
        Typeface tf = loadTypeface(tv.getContext(), fontName);
        if (tf != null) tv.setTypeface(tf);
        if (fontSize > 0) tv.setTextSize(fontSize);
        if (textAlign >= 0) tv.setTextAlignment(textAlign);
        // Padding is added to the current relative padding (start, top, end, bottom) instead of
        // replacing it. For example, an existing start of 8 plus padding[0] of 4 gives 12, and
        // calling twice adds twice.
        if (padding != null && padding.length == 4)
            tv.setPaddingRelative(tv.getPaddingStart() + padding[0], tv.getPaddingTop() + padding[1], tv.getPaddingEnd() + padding[2], tv.getPaddingBottom() + padding[3]);
    }

    public static Typeface loadTypeface(Context context, String fontPathName) {
        // A null name returns null at once. The lookup order is app asset path, then filesystem
        // path, then font family name. Each failure is swallowed and the next source tried, so
        // null comes back only when all three fail.
        if (fontPathName == null) return null;
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), fontPathName);
        }catch (Exception e) {
        }
        if (tf != null) return tf;
        try {
            tf = Typeface.createFromFile(fontPathName);
        }catch (Exception e) {
        }
        if (tf != null) return tf;
        try {
            tf = Typeface.create(fontPathName, Typeface.NORMAL);
        }catch (Exception e) {
        }
        return tf;
    }

    public static BaseOptions parseValue(String value) {
        // CodecException2 from Codecs.getKeyFactoryFor is rethrown as CodecException code 101 with
        // the same message.
        try {
            return Codecs.getKeyFactoryFor(value);
        }catch (CodecException2 e) {
            throw new CodecException(101, e.getMessage());
        }
    }

    public static void tintDrawable(Drawable dr, Integer color, boolean tintRipple) {
        // A null drawable or colour ends the call, which also stops the recursion on a ripple with
        // no layers.
        if (dr == null || color == null) return;
        // mutate gives this drawable its own state, so the tint does not spread to other views
        // sharing the same drawable resource.
        dr = dr.mutate();
        // A ripple's ripple colour changes only on the top-level call, while its first layer is
        // tinted with tintRipple false. An inset is tinted through its inner drawable, and a
        // ColorDrawable is set directly. Anything else gets an SRC_IN colour filter, which paints
        // the colour over the drawable's opaque pixels.
        if (dr instanceof RippleDrawable) {
            RippleDrawable rd = (RippleDrawable) dr;
            if (tintRipple) rd.setColor(ColorStateList.valueOf(color));
            Drawable child = rd.getNumberOfLayers() > 0 ? rd.getDrawable(0) : null;
            tintDrawable(child, color, false);
        }else if (dr instanceof InsetDrawable) {
            InsetDrawable id = (InsetDrawable) dr;
            tintDrawable(id.getDrawable(), color, false);
        }else if (dr instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) dr;
            cd.setTint(color);
            cd.setColor(color);
        }else dr.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static String formatMessage(String s, String extra) {
        // Returns an empty string whenever ChannelBase.runtimeVersion is non-empty; only otherwise
        // is MessageFormatter.formatWithCode called.
        return !Base64Codec.isNullOrEmpty(ChannelBase.runtimeVersion) ? "" : MessageFormatter.formatWithCode(-2147483647, s, extra);
    }

    public static void transformBytes(byte[] data, int offset, int len, ByteSink sink) {
        // A fresh ByteCodec has chunking and padding switched off, is fed the slice, and runs mode
        // 14 with argument 2. A CodecException is swallowed, so the sink then gets whatever
        // hb.encoded holds. transformWithMode differs: it uses setInput and run(1), and it reads
        // decoded.
        ByteCodec hb = new ByteCodec(null, new Object());
        hb.chunked = false;
        hb.padded = false;
        hb.feed(data, offset, len);
        hb.mode = 14;
        try {
            hb.run(2);
        }catch (CodecException e) {
        }
        sink.appendBytes(hb.encoded);
    }

    public static String getLabelTextColor(LabelCustomization customization, UiCustomization.LabelType labelType) {
        // The else binds to the inner if. A null per-type colour returns the heading colour for
        // INFO_HEADER and the general text colour for any other type; a non-null per-type colour
        // is returned unchanged.
        String color = customization.getTextColor(labelType);
        if (color == null) if (labelType == UiCustomization.LabelType.INFO_HEADER) return customization.getHeadingTextColor();
        else return customization.getTextColor();
        return color;
    }

    public static void sendDecodedString(String s, ByteSink sink) {
        // Converts the string with the default charset and runs mode 14 over the whole byte array
        // through transformWithMode.
        byte[] bytes = Base64Codec.getBytesDefault(s);
        transformWithMode(bytes, 0, bytes.length, 14, sink);
    }

    public static void transformWithMode(byte[] data, int offset, int len, int mode, ByteSink sink) {
        // Exceptions from run are swallowed here, unlike in convertBuffer, where they propagate.
        ByteCodec hb = new ByteCodec(null, new Object());
        hb.setInput(data, offset, len);
        hb.mode = mode;
        try {
            hb.run(1);
        }catch (CodecException e) {
        }
        sink.appendBytes(hb.decoded);
    }

    public static void convertBuffer(Buffer source, int sourceMode, Buffer decodedOut) {
        // Mode 0 copies the source bytes unchanged. Mode 1 maps to codec mode 1 and mode 2 to
        // codec mode 8; any other value throws CodecException code 500 before a codec is created.
        // A failure inside run reaches the caller.
        if (sourceMode == 0) {
            decodedOut.assignPrefix(source.toBytes(), source.length());
            return;
        }else {
            int internalMode;
            if (sourceMode == 1) internalMode = 1;
            else if (sourceMode == 2) internalMode = 8;
            else internalMode = -1;
            if (internalMode == -1) throw new CodecException(500, ErrorMessages.buildTriple(98, 28, 82));
            ByteCodec decoder = new ByteCodec(null, new Object());
            decoder.setInput(source.toBytes(), 0, source.length());
            decoder.mode = internalMode;
            decoder.run(1);
            decodedOut.assign(decoder.decoded);
        }
    }

    public static void pumpLargeStream(InputStream in, ByteSink sink) throws CodecException {
        // Works like pumpStream but with a 256 KiB buffer and error code 104; the stream is left
        // open for the caller.
        byte[] buf = new byte[256 * 1024];
        int n;
        try {
            while ((n = in.read(buf)) > 0)
                sink.appendBytes(buf, n);
        } catch (IOException e) {
            throw new CodecException(104, ErrorMessages.buildTriple(154, 31, 107) + CodecException.messageOf(e));
        }
    }

    public static void tokenizeString(String source, CharConsumer onChar) {
        Tokenizer st = new Tokenizer();
        // Tokenizer fields are set by hand in place of a constructor. maxDelimiter is the highest
        // char code among the delimiters (0 for null); for example, ",;" gives ';' (59), since ','
        // is 44. Each token is passed to onChar.add in order.
        st.position = 0;
        st.peekPosition = -1;
        st.positionStale = false;
        st.source = source;
        st.length = st.source.length();
        st.delimiters = "";
        st.returnDelimiters = false;
        if (st.delimiters == null) st.maxDelimiter = 0;
        else {
            char maxCode = 0;
            int di = 0;
            while (di < st.delimiters.length()) {
                char dc = st.delimiters.charAt(di);
                if (maxCode < dc) maxCode = dc;
                di++;
            }
            st.maxDelimiter = maxCode;
        }
        st.trimDelimiter = false;
        while (st.hasMoreTokens())
            onChar.add(st.nextToken());
    }

    public static ByteStream wrapSource(Source source) {
        ByteStream stream = new ByteStream();
        stream.applyResult(Streams.toKeyMaterial(source), true);
        return stream;
    }

    public static String stackTraceOf(Exception e) {
        // The result is the localized message, then CRLF, then the full stack trace. A null
        // message appears as the text "null" through string concatenation.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return e.getLocalizedMessage() + "\r\n" + sw.toString();
    }

    public static void showOverlayWarning() {
        // Raises the alarm on the shared SdkInstance before showing the toast, which uses the app
        // context held there. Toast.makeText needs a thread with a Looper, normally the main
        // thread.
        SdkInstance.INSTANCE.raiseSecurityAlarm(3, 8);
        Context ctx = SdkInstance.INSTANCE.appContext;
        Toast.makeText(ctx, ctx.getResources().getString(R.string.screen_overlay_detected), Toast.LENGTH_LONG).show();
    }

    public static boolean isAlphanumeric(char c) {
        // Only ASCII letters and digits count, so accented letters and non-ASCII digits return
        // false, unlike with Character.isLetterOrDigit.
        if (c >= 'a' && c <= 'z') return true;
        if (c >= 'A' && c <= 'Z') return true;
        return c >= '0' && c <= '9';
    }

    public static boolean isBlankChar(char c) {
        // Only space and tab are blank; CR and LF are not. This is what lets parseHeaders treat a
        // CRLF followed by a space or tab as a folded line.
        return c == ' ' || c == '\t';
    }

    public static String textFromIndexesA(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String textFromIndexesB(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String textFromIndexesC(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String textFromIndexesD(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String decodeChunk(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String decodeFragment(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String decodeRun(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String decodeSpan(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

    public static String decodeBlock(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }
}
