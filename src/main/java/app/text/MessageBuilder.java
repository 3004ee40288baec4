/*
 * Static helpers that build strings and buffers from decoded or formatted text, mostly by
 * appending to a caller's StringBuilder. Methods ending in toString() return the whole builder
 * contents, not only what they appended, while appendFormattedThen, newBuilder and concatBuilder
 * return the builder so calls can be chained.
 */
package app.text;
import nts.NamedCurve;

import java.io.FileNotFoundException;
import java.util.Hashtable;

public class MessageBuilder {

    /**
     * Stores the text decoded from offset, length and seed under key, replacing any earlier entry,
     * and returns result unchanged so the call can sit inside an expression; a null key or decoded
     * value makes Hashtable throw.
     */
    public static Integer putEntry(int offset, int length, int seed, Hashtable target, Integer key, int result) {
        target.put(key, StringLookup.decode(offset, length, seed));
        return result;
    }

    public static int sum4(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Computes first * second * third + fourth in long arithmetic, which wraps silently on
     * overflow; for example 2, 3, 4, 5 gives 29.
     */
    public static long mulAdd(long first, long second, long third, long fourth) {
        return first * second * third + fourth;
    }

    public static String appendFormatted(int offset, int length, int seed, StringBuilder target) {
        target.append(ErrorMessages.formatInts(offset, length, seed));
        return target.toString();
    }

    public static String appendExceptionMessage(FileNotFoundException ex1, StringBuilder target) {
        target.append(CodecException.messageOf(ex1));
        return target.toString();
    }

    public static String appendIntAndString(StringBuilder target, int code, String lang) {
        target.append(code);
        target.append(lang);
        return target.toString();
    }

    public static String appendTwo(StringBuilder target, String first, String second) {
        target.append(first);
        target.append(second);
        return target.toString();
    }

    /**
     * Appends the text from resource.describeError(code), then suffix.
     */
    public static String appendNamed(Http2Connection resource, int code, StringBuilder target, String suffix) {
        target.append(resource.describeError(code));
        target.append(suffix);
        return target.toString();
    }

    public static StringBuilder appendFormattedThen(int offset, int length, int seed, StringBuilder target, String suffix) {
        target.append(ErrorMessages.formatInts(offset, length, seed));
        target.append(suffix);
        return target;
    }

    public static StringBuilder newBuilder(String suffix) {
        StringBuilder target = new StringBuilder();
        target.append(suffix);
        return target;
    }

    public static StringBuilder concatBuilder(String preffix, String suffix) {
        StringBuilder target = new StringBuilder();
        target.append(preffix).append(suffix);
        return target;
    }

    public static void sendParam(boolean enabled, String worker, int value, NamedCurve bl) throws CodecException2 {
        Boolean.valueOf(enabled);
        bl.setData(NamedCurve.hexToBytes(worker, value));
    }

    /**
     * Returns the length of the triple string built from offset, length and seed, plus extra; a
     * 9-character string with extra 2 gives 11.
     */
    public static int formattedLength(int offset, int length, int seed, int extra) {
        String command = StringLookup.toTripleString2(offset, length, seed);
        return command.length() + extra;
    }

    public static String concat(String preffix, String suffix) {
        return preffix + suffix;
    }

    public static TextBuffer newBuffer(String worker) {
        TextBuffer target = new TextBuffer();
        target.setText(worker);
        return target;
    }

}
