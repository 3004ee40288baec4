/*
 * Shared constants: an empty byte array, CR LF bytes, and the line separator, which is read from a
 * system property with CR LF as the default. The static block also reads another property and
 * trims it, but it discards those results.
 */
package app.text;

import java.io.File;

public class LineConstants {
   public static final byte[] EMPTY_BYTES = new byte[0];
   public static final byte[] CRLF_BYTES = new byte[]{13, 10};
   public static final String LINE_SEPARATOR;

   static {
      String separator = File.separator;
      LINE_SEPARATOR = lineSeparator();
      Base64Codec.getBytesDefault(LINE_SEPARATOR);
      String property = System.getProperty(ErrorMessages.joinTriple(14, 12, 98), ErrorMessages.joinTriple(26, 3, 30));
      ErrorMessages.joinTriple(29, 3, 47);
      property.substring(property.indexOf(".") + 1);
   }

   public static String lineSeparator() {
      return System.getProperty(ErrorMessages.joinTriple(0, 14, 15), "\r\n");
   }
}
