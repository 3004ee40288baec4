package nts;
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

public class ErrorText {

    public static byte[] encrypt(byte[] data, byte[] toKey)
        throws Exception {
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
        if (value == null || value.length() == 0 
                || isBlankChar(value.charAt(0)))
            return value.substring(0);

        int i = value.indexOf("");
        if (i != -1)
            return value.substring(i+2);

        i = value.indexOf(':');
        if (i == -1)
            return "";
        else
            return value.substring(i+1);
    }

    public static boolean isValidToken(String value) {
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
        int ordinal = ChallengeType.current().ordinal();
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

        int colorPrimary = 0;
        int actionBarSize = -1;

        Intent callerIntent = context.getIntent();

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
        outputColl.clear();
        if (data == null || data.length() == 0)
            return;

        int i = 0;
        while (i < data.length()) {
            String line = "";
            while (true) {
                if (i >= data.length())
                    break;

                // Locate the next line break starting at position i
                int eol = data.indexOf("\r\n", i);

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

            if (line.length() != 0){
                // Looking for a colon that is not inside double-quotes
                int nameEnd = 0;
                boolean quotedString = false;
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

                String name = line.substring(0, nameEnd).trim();
                String value = line;

                // skip whitespace that follows the colon
                nameEnd = valueBegin;
                while (nameEnd < value.length() && isBlankChar(value.charAt(nameEnd)))
                    nameEnd++;

                value = value.substring(nameEnd).trim();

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

    public static boolean matchWildcard(char[] strA, int strAIndex, 
            char[] strBWithWildCards, 
            int strBWithWildCardsIndex, boolean ignoreCase) {

        // Increase indices until we reach the end of any string.
        while(strBWithWildCards.length != strBWithWildCardsIndex) {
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
                    if (strBWithWildCards[strBWithWildCardsIndex] == ']' ||
                            strBWithWildCards.length == strBWithWildCardsIndex) {
                        return false;
                    }
                    if (strBWithWildCards[strBWithWildCardsIndex] == strA[strAIndex]) {
                        break;
                    }
                    // Peek ahead to see if next character is a hyphen
                    else if(strBWithWildCards[strBWithWildCardsIndex + 1] == '-'){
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

                while(strBWithWildCards[strBWithWildCardsIndex] != ']') {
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

        return strA.length == strAIndex;
    }

    public static String getLabelFontName(LabelCustomization labelCustomization, UiCustomization.LabelType labelType) {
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

}
