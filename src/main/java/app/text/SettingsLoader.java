/*
 * Parses a settings text into a Hashtable and builds the matching SessionState. The first line is
 * kept as a header. Everything after it is decoded into a record that must have exactly 14
 * children, each stored under a fixed key. Child 9 decides whether the session comes from a
 * CipherStreamWrapper or is filled directly from that string. The resulting config gets this same
 * settings table as its properties.
 */
package app.text;
import nts.RecordWriter;

import java.util.Hashtable;

public class SettingsLoader {
   /**
    * Keys under which parse stores each value in settings; all of them are computed once when the
    * class loads.
    */
   public static final String headerKey = StringDecoder.formatInts2(18959, 15, 85);
   public static final String field0Key = StringDecoder.formatInts2(18974, 14, 71);
   public static final String field1Key = StringDecoder.formatInts2(18988, 16, 87);
   public static final String field2Key = StringDecoder.formatInts2(19004, 22, 55);
   public static final String field3Key = StringDecoder.formatInts2(19026, 23, 122);
   public static final String field4Key = StringDecoder.formatInts2(19049, 23, 43);
   public static final String field5Key = StringDecoder.formatInts2(19072, 18, 71);
   public static final String field6Key = StringDecoder.formatInts2(19090, 28, 67);
   public static final String field7Key = StringDecoder.formatInts2(19118, 18, 98);
   public static final String field8Key = StringDecoder.formatInts2(19136, 20, 0);
   public static final String field9Key = StringDecoder.formatInts2(19156, 21, 73);
   public static final String field10Key = StringDecoder.formatInts2(19177, 13, 62);
   public static final String field11Key = StringDecoder.formatInts2(19190, 16, 31);
   public static final String field12Key = StringDecoder.formatInts2(19206, 25, 113);
   public static final String field13Key = StringDecoder.formatInts2(19231, 24, 100);
   /**
    * Set only when field 9 starts with the special prefix; otherwise it stays null.
    */
   public CipherStreamWrapper wrapper = null;
   public SessionState config = null;
   public Hashtable settings = new Hashtable();

   public void parse(String text) throws CodecException {
      try {
         // CR LF and lone CR are normalised to LF, so for example "hdr\r\nabc" yields the header
         // "hdr".
         String normalized = text.replace("\r\n", "\n").replace("\r", "\n");
         int lineEnd = normalized.indexOf("\n");
         // Input without a newline has no body and is rejected. This exception is caught below and
         // rethrown with the generic prefix.
         if (lineEnd < 0) {
            throw new CodecException(202, StringDecoder.formatInts2(19255, 67, 9));
         }

         String header = normalized.substring(0, lineEnd);
         // Everything after the first newline is decoded by ByteCodec and then parsed into child
         // records.
         RecordWriter record = new RecordWriter(ByteCodec.decode(Base64Codec.substringRange(normalized, lineEnd + 1, normalized.length()), StringDecoder.formatInts2(19322, 12, 114)));
         record.parseRecursively();
         if (record.childCount() != 14) {
            throw new CodecException(202, StringDecoder.formatInts2(19334, 33, 124));
         }

         this.settings.put(headerKey, header);
         // Child 0 is read as an int, children 1 to 10 as strings, child 11 through
         // isBlankOrAscii, and children 12 and 13 as base-10 longs. A non-numeric value there
         // fails through the catch.
         this.settings.put(field0Key, record.childAt(0).readInt());
         this.settings.put(field1Key, record.childAt(1).asString());
         this.settings.put(field2Key, record.childAt(2).asString());
         this.settings.put(field3Key, record.childAt(3).asString());
         this.settings.put(field4Key, record.childAt(4).asString());
         this.settings.put(field5Key, record.childAt(5).asString());
         this.settings.put(field6Key, record.childAt(6).asString());
         this.settings.put(field7Key, record.childAt(7).asString());
         this.settings.put(field8Key, record.childAt(8).asString());
         String field9 = record.childAt(9).asString();
         this.settings.put(field9Key, field9);
         this.settings.put(field10Key, record.childAt(10).asString());
         this.settings.put(field11Key, Base64Codec.isBlankOrAscii(record.childAt(11).asString()));
         this.settings.put(field12Key, Long.parseLong(record.childAt(12).asString(), 10));
         this.settings.put(field13Key, Long.parseLong(record.childAt(13).asString(), 10));
         if (field9.startsWith(StringDecoder.formatInts2(19367, 27, 126))) {
            // The UTF-8 bytes of field 9 go through readFileOrDecode, and the resulting wrapper's
            // cipher becomes the config.
            this.wrapper = new CipherStreamWrapper(Base64Codec.readFileOrDecode(Base64Codec.getBytesUtf8(field9), StringDecoder.formatInts2(19394, 11, 72)));
            this.config = this.wrapper.cipher;
         } else {
            this.config = new SessionState();
            ByteCodec.fill(this.config, field9);
         }

         // This assigns the settings table itself, not a copy, so later changes to settings are
         // visible through the config.
         this.config.properties = this.settings;
      } catch (Exception e) {
         throw new CodecException(202, StringDecoder.formatInts2(19405, 36, 11) + CodecException.messageOf(e));
      }
   }
}
