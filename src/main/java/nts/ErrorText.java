package nts;

import app.text.ByteSink;

public class ErrorText {

    public static String getKeyScheme(String text) {
        if (text == null || text.length() == 0 || isBlankChar(text.charAt(0))) {
            return "";
        }
        int colonIndex = text.indexOf(58);
        return text.substring(0, colonIndex == -1 ? text.length() : colonIndex);
    }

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
        if (text.length() % 2 != 0) {
            return;
        }
        direct.appendBytes(ByteUtil.encodeBase64Mode(8, ByteUtil.getBytesDefault(text)));
    }

    public static String decodeBlockE(int offset, int length, int keySeed) {
        return xorDecode("", offset, length, keySeed);
    }

}
