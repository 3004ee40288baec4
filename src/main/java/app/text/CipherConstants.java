package app.text;

public class CipherConstants {
    public static final String DECODED = StringTable.decodeStringB(0, 3, 74);

    static {
        StringTable.decodeStringB(3, 3, 2);
        StringTable.decodeStringB(6, 3, 117);
        StringTable.decodeStringB(9, 3, 54);
        StringTable.decodeStringB(12, 3, 77);
        StringTable.decodeStringB(15, 3, 75);
        StringTable.decodeStringB(18, 3, 51);
        StringTable.decodeStringB(21, 3, 24);
    }

    /** The compression algorithm name of a token header is a hidden string that is absent here. */
    public static final String ALGORITHM = null;
    public static final String ALGORITHM_ABSENT = "compression algorithm name absent";
}
