package nts;

public class ErrorText {

    // Builds the text from an empty base string and the three given values.
    public static String buildText(int i, int i1, int i2) {
        return xorDecode("", i, i1, i2);
    }
}
