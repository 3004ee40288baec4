package nts;

public class StringCodec {

    public static String formatIntTripleE(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
