/*
 * Builds and parses a challenge-response authorization header. parse reads an incoming header's
 * fields with parseField, keeps the first accepted mode token and derives a fresh target.
 * setIdentity and setMessage supply the local identity and the request being authorized. toHeader
 * combines all of these into a header whose response value is a nested mixWithKey transform of
 * credentials, counter, target and request. The fields are shared mutable state, so parse runs
 * before toHeader for each new challenge, and each toHeader call uses up one counter value.
 */
package app.text;

public class AuthHeader {
   public String keyId = "";
   public String mode = "";
   public String sessionId = "";
   public String extra = "";
   public String protocol = "";
   public String target = "";
   public int sequence = 0;
   public String host = "";
   public String nonce = "";
   public String method = "";
   public String address = "";
   /**
    * Kept non-null so toHeader can always turn it into text when the mode asks for body hashing.
    */
   public byte[] body = new byte[0];

   public AuthHeader() {
      this.initDefaults();
   }

   /**
    * Identity fields survive reset and parse; only initDefaults clears them.
    */
   public void setIdentity(String host, String nonce) {
      this.host = host;
      this.nonce = nonce;
   }

   /**
    * Clears only the per-challenge fields and leaves identity and message fields for parse and
    * toHeader to reuse; protocol gets a non-empty default instead of a blank.
    */
   public void reset() {
      this.keyId = "";
      this.mode = "";
      this.sessionId = "";
      this.extra = "";
      this.protocol = StringTable.formatInts(4578, 3, 73);
      this.target = "";
      this.sequence = 0;
   }

   public void initDefaults() {
      this.reset();
      this.host = "";
      this.nonce = "";
      this.method = "";
      this.address = "";
      this.body = new byte[0];
   }

   public void setMessage(String address, String method, byte[] body) {
      this.address = address;
      this.method = method;
      this.body = body;
      // A null body becomes an empty array so toHeader can always convert it to text.
      if (this.body == null) {
         this.body = new byte[0];
      }

   }

   /**
    * Returns the value after the first occurrence of name= up to the next unquoted comma, without
    * its quotes, or an empty string when name= is absent. Example: in a="x,y", b=z, field a starts
    * after the quote with openQuotes 1, the inner comma is passed over, the closing quote drops
    * openQuotes to 0, the next comma sets end and the quote before it is trimmed, giving x,y.
    */
   public static String parseField(String header, String name) {
      int index = header.indexOf(name + "=");
      if (index == -1) {
         return "";
      } else {
         int start = index + name.length() + 1;
         int openQuotes = 0;
         // The opening quote is skipped and counted, so commas inside the quoted value do not end
         // it.
         if (header.charAt(start) == '"') {
            ++start;
            openQuotes = 1;
         }

         int end = -1;

         for(int pos = start; end == -1 && pos < header.length(); ++pos) {
            char current = header.charAt(pos);
            if (current != '"') {
               if (current == ',') {
                  if (openQuotes == 0) {
                     end = pos;
                  }

                  // Steps end back over the closing quote so it is not part of the value.
                  if (end > 0 && header.charAt(end - 1) == '"') {
                     --end;
                  }
               }
            } else {
               --openQuotes;
            }
         }

         // without a following comma a closing quote at the very end is cut off
         if (end == -1) {
            end = header.length();
            if (header.charAt(start - 1) == '"' && end > start && header.charAt(end - 1) == '"') {
               --end;
            }
         }

         return header.substring(start, end);
      }
   }

   public void parse(String header) {
      String keptTarget = this.target;
      this.reset();
      if (keptTarget.startsWith("*")) {
         this.target = keptTarget;
      }
      // Every field is parsed again from the header, since reset cleared them all except the
      // identity and message fields; a marked target is restored above.
      this.mode = parseField(header, StringTable.formatInts(4581, 3, 116));
      this.protocol = parseField(header, StringTable.formatInts(4584, 9, 103));
      // A header with no protocol field gets this default, which can differ from the one reset
      // sets.
      if (this.protocol.length() == 0) {
         this.protocol = StringTable.formatInts(4593, 3, 52);
      }

      this.keyId = parseField(header, StringTable.formatInts(4596, 5, 45));
      this.sessionId = parseField(header, StringTable.formatInts(4601, 5, 120));
      this.extra = parseField(header, StringTable.formatInts(4606, 6, 0));
      if (this.mode.length() > 0) {
         // Mode may list several comma-separated tokens; only the first equal to one of the two
         // accepted values is kept. With none accepted, mode ends empty, which skips target
         // regeneration here and the mode-dependent parts of toHeader.
         String[] parts = ByteUtils.splitTrim(this.mode, ",", true);
         this.mode = "";

         for(int i = 0; i < parts.length; ++i) {
            if (parts[i].equals(StringTable.formatInts(4612, 4, 125)) || parts[i].equals(StringTable.formatInts(4616, 8, 121))) {
               this.mode = parts[i];
               break;
            }
         }
      }

      // a target starting with '*' is kept instead of being regenerated
      if (this.mode.length() > 0 && !this.target.startsWith("*")) {
         // The current time makes each regenerated target differ even for identical headers;
         // sequence restarts so the next toHeader sends counter 1.
         this.target = this.mode + this.protocol + this.keyId + this.sessionId + this.extra + System.currentTimeMillis();
         this.target = mixWithKey(6, this.target);
         this.sequence = 0;
      }

   }

   public String toHeader() {
      // Without host or sessionId the result is an empty string and sequence is left unchanged.
      if (this.host.length() != 0 && this.sessionId.length() != 0) {
         StringBuffer buffer = new StringBuffer(StringTable.formatInts(4643, 17, 12) + this.host + "\"");
         buffer.append(StringTable.formatInts(4660, 9, 87) + this.keyId + "\"");
         if (this.mode.length() > 0) {
            buffer.append(StringTable.formatInts(4669, 7, 54) + this.mode + "\"");
         }

         buffer.append(StringTable.formatInts(4676, 13, 57) + this.protocol + "\"");
         buffer.append(StringTable.formatInts(4689, 7, 82) + this.method + "\"");
         buffer.append(StringTable.formatInts(4696, 9, 69) + this.sessionId + "\"");
         // The counter advances before it is encoded, so after parse the first header carries 1,
         // the next 2, and so on; a call changes state even if its result is discarded.
         ++this.sequence;
         byte[] counter = ByteUtils.intToBytesLimited(this.sequence, 4);
         counter = ByteUtils.encodeBase64Full(8, counter, 0, counter.length, false);
         buffer.append(StringTable.formatInts(4705, 5, 9) + ByteUtils.newStringDefault(counter));
         String targetValue = this.target;
         // A leading * only marks the target as kept across parse and is never sent.
         if (targetValue.startsWith("*")) {
            targetValue = targetValue.substring(1);
         }

         buffer.append(StringTable.formatInts(4710, 10, 62) + targetValue + "\"");
         targetValue = this.target;
         if (targetValue.startsWith("*")) {
            targetValue = targetValue.substring(1);
         }

         StringBuilder response = new StringBuilder();
         response.append(StringTable.formatInts(4720, 12, 127));
         String credentials = "";
         int hashMode = -1;
         // Credentials and hashMode are set only for protocols with this prefix; otherwise
         // credentials stay empty and mixWithKey gets hashMode -1. One exact protocol value
         // further folds the transformed credentials together with sessionId and target.
         if (this.protocol.startsWith(StringTable.formatInts(4624, 3, 60))) {
            credentials = this.host + ":" + this.keyId + ":" + this.nonce;
            hashMode = 6;
            if (this.protocol.equals(StringTable.formatInts(4627, 8, 125))) {
               credentials = mixWithKey(hashMode, credentials) + ":" + this.sessionId + ":" + targetValue;
            }
         }

         String request = this.address + ":" + this.method;
         // Only this mode value, compared ignoring case, adds the transformed body to the request
         // part.
         if (this.mode.equalsIgnoreCase(StringTable.formatInts(4635, 8, 97))) {
            request = MessageBuilder.concatBuilder(request, ":").append(mixWithKey(hashMode, ByteUtils.newStringDefault(this.body))).toString();
         }

         String digestInput = MessageBuilder.appendTwo(new StringBuilder(), this.sessionId, ":");
         if (this.mode.length() > 0) {
            // Re-encoded from the already incremented sequence, so this counter text equals the
            // one written into the header above.
            byte[] counterBytes = ByteUtils.intToBytesLimited(this.sequence, 4);
            counterBytes = ByteUtils.encodeBase64Full(8, counterBytes, 0, counterBytes.length, false);
            String counterText = ByteUtils.newStringDefault(counterBytes);
            digestInput = MessageBuilder.appendTwo(new StringBuilder().append(digestInput).append(counterText).append(":").append(targetValue).append(":"), this.mode, ":");
         }

         digestInput = MessageBuilder.newBuilder(digestInput).append(mixWithKey(hashMode, request)).toString();
         // The response is mixWithKey of the transformed credentials, a colon and digestInput,
         // which ends with the transformed request.
         response.append(mixWithKey(hashMode, mixWithKey(hashMode, credentials) + ":" + digestInput) + "\"");
         buffer.append(response.toString());
         if (this.extra.length() > 0) {
            buffer.append(StringTable.formatInts(4732, 10, 105) + this.extra + "\"");
         }

         return buffer.toString();
      } else {
         return "";
      }
   }

   /**
    * Runs the text's default-charset bytes through ByteUtils.decodeBase64Mode with the given mode,
    * then again with mode 8, and turns the result back into a string.
    */
   public static String mixWithKey(int algorithm, String text) {
      return ByteUtils.newStringDefault(ByteUtils.decodeBase64Mode(8, ByteUtils.decodeBase64Mode(algorithm, ByteUtils.getBytesDefault(text))));
   }
}
