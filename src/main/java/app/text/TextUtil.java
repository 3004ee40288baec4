package app.text;

public class TextUtil extends MessageBuilder {

    public static String appendAll(StringBuilder target, String first, String second) {
        return appendTwo(target, first, second);
    }
}
