package app.text;

public class TextBuilders extends MessageBuilder {

    public static String appendValue(StringBuilder target, int value, String suffix) {
        return appendIntAndString(target, value, suffix);
    }
}
