/*
 * Holds process-wide codec settings in static fields, plus per-instance error and location state
 * guarded by a lock the caller supplies. The static initializer fills the fixed CR/LF byte arrays
 * and reads system properties that set the line separator and a debug mode, which forces strict
 * validation. processOption maps a command key to one setting: with no value it returns the
 * current value as text, otherwise it applies the value and returns an empty string.
 * evaluateCommand wraps raw command text into that path. recordError stores an error, and
 * rethrowPending later throws it once and clears it.
 */
package app.text;

import java.io.File;
import java.lang.reflect.Method;
import java.security.Security;
import java.util.Locale;

public class BufferPool {
   public static final byte[] emptyBytes;
   public static final char[] emptyChars;
   public static final byte[] crByte;
   public static final byte[] lfByte;
   public static final byte[] crLfBytes;
   public static final byte[] doubleCrLfBytes;
   public static final String lineSeparator;
   public static final String fileSeparator;
   /**
    * Set only by the static initializer from a system property; while it is true, enabling relaxed
    * mode through setValidation throws.
    */
   public static boolean debugMode;
   public static boolean relaxed;
   public static boolean providerEnabled;
   public static boolean coreLibEnabled;
   public static boolean allowRenegotiation;
   public static boolean sessionCacheEnabled;
   public static int logLevel;
   public boolean connected = false;
   /**
    * Holds the charset and encoding pair that getLocation joins, and the mode chosen from the
    * default locale.
    */
   public EncodingSelector locationPath = new EncodingSelector(false);
   /**
    * First error kept by recordError; rethrowPending throws it before asyncError.
    */
   public CodecException syncError = null;
   public CodecException asyncError = null;
   public boolean disposed = false;
   /**
    * Monitor for recordError and rethrowPending; setLock keeps it non-null.
    */
   public Object lock = null;
   /**
    * Bit 0 is the legacy flag and bit 30 is set while the provider option is on; any nonzero value
    * makes isRelaxed return true.
    */
   public int flags = 0;

   public BufferPool(Object lock) {
      // setLock runs first, so a null lock fails with code 202 before any other state is set.
      this.setLock(lock);
      Locale locale = Locale.getDefault();
      // Either the JAPAN locale or the bare Japanese language locale selects mode 1; every other
      // locale gets mode 0.
      boolean japanese = locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE);
      this.locationPath.setMode(japanese ? 1 : 0);
   }

   public static void setValidation(boolean enabled) {
      // Enabling relaxed mode is refused with code 702 while debugMode is set, but disabling it is
      // always allowed.
      if (enabled) {
         String message = StringLookup.toIntString(0, 78, 57);
         if (debugMode) {
            throw new CodecException(702, message);
         }
      }

      relaxed = enabled;
   }

   public boolean isRelaxed() {
      // True when any flag bit is set, or when relaxed and debugMode are both false; for example,
      // flags 0 with relaxed true gives false.
      return this.flags != 0 || !relaxed && !debugMode;
   }

   public void setError(CodecException error) {
      // A null error is reported to onError as code 0 with the text "OK".
      if (error != null) {
         this.onError(error.errorCode, error.getMessage());
      } else {
         this.onError(0, "OK");
      }

   }

   public String getLocation() {
      EncodingSelector selector = this.locationPath;
      // Worked cases: charset "a" with encoding "b" gives "a/b"; a null charset with encoding "b"
      // gives "b"; equal values give just "a", with no repeat.
      String location = selector.charset == null ? "" : selector.charset;
      if (selector.encoding != null && selector.encoding.length() > 0 && !location.equals(selector.encoding)) {
         if (location.length() > 0) {
            location = MessageBuilder.concat(location, "/");
         }

         location = MessageBuilder.newBuilder(location).append(selector.encoding).toString();
      }

      return location;
   }

   public void setLegacyFlag(boolean enabled) {
      if (enabled) {
         // Only bit 0 changes; other flag bits, such as the provider bit set by processOption, are
         // kept.
         this.flags |= 1;
      } else {
         this.flags &= ~1;
      }

   }

   public void setSubPath(String path) {
      this.locationPath.setCharset(path);
   }

   public void rethrowPending() throws CodecException {
      synchronized(this.lock) {
         CodecException pending;
         // The synchronous error takes precedence and at most one error is thrown per call. The
         // finally block clears the field being thrown, so the next call reports the other error
         // or nothing.
         if (this.syncError != null) {
            pending = this.syncError;

            try {
               throw pending;
            } finally {
               this.syncError = null;
            }
         } else if (this.asyncError != null) {
            pending = this.asyncError;

            try {
               throw pending;
            } finally {
               this.asyncError = null;
            }
         }
      }
   }

   public String evaluateCommand(String command) throws CodecException {
      // Parses the command text into a request and sends it through processOption, so the same key
      // rules and errors apply.
      CommandRequest request = new CommandRequest(command);
      return this.processOption(request);
   }

   public int compareIgnoreCase(String first, String second) {
      // Both strings are lowered with the default locale, and the result is the ordinary
      // lexicographic order of the lowered strings.
      String firstLower = first.toLowerCase();
      String secondLower = second.toLowerCase();
      return firstLower.compareTo(secondLower);
   }

   public void setLock(Object lock) {
      if (lock == null) {
         throw new CodecException(202, StringLookup.toIntString(110, 38, 29));
      } else {
         this.lock = lock;
      }
   }

   public void recordError(Exception error) {
      synchronized(this.lock) {
         // Passing null clears the synchronous error. Otherwise only the first error is kept until
         // rethrowPending clears it, and other exception types are wrapped in CodecException.
         if (error == null) {
            this.syncError = null;
         } else if (this.syncError == null) {
            this.syncError = error instanceof CodecException ? (CodecException)error : new CodecException(error);
         }

      }
   }

   /**
    * Hook for subclasses; dispose passes true only on its first call.
    */
   public void onStateChanged(boolean firstTime) {
   }

   public void onError(int code, String message) {
   }

   public void dispose() {
      // disposed is set in the finally block, so a throwing hook still marks the object disposed
      // and a later call passes false.
      boolean firstTime = !this.disposed;

      try {
         this.onStateChanged(firstTime);
      } finally {
         this.disposed = true;
      }

   }

   public String processOption(CommandRequest request) throws CodecException {
      // Each branch tests one key. With no value it returns the setting's current value as text;
      // otherwise it stores the new value and falls through to return an empty string. Unknown
      // keys throw code 202 naming the key.
      if (request.matchesKey(StringLookup.toIntString(148, 22, 51))) {
         if (request.noValue) {
            return MessageBuilder.newBuilder("").append(relaxed).toString();
         }

         setValidation(request.asBoolean());
      } else if (!request.matchesKey(StringLookup.toIntString(170, 22, 29))) {
         if (request.matchesKey(StringLookup.toIntString(192, 21, 88))) {
            if (request.noValue) {
               return MessageBuilder.newBuilder("").append(!relaxed).toString();
            }

            setValidation(!request.asBoolean());
         } else if (request.matchesKey(StringLookup.toIntString(213, 19, 47))) {
            if (request.noValue) {
               return MessageBuilder.newBuilder("").append(providerEnabled).toString();
            }

            if (request.asBoolean()) {
               // Turning the provider on first requires a named security provider to be
               // registered. It then reflectively calls a no-argument check method, which must
               // return true.
               if (Security.getProvider(StringLookup.toIntString(232, 6, 41)) == null) {
                  throw new CodecException(StringLookup.toIntString(238, 64, 59));
               }

               try {
                  Class checkClass = Class.forName(StringLookup.toIntString(302, 47, 97));
                  Method checkMethod = checkClass.getDeclaredMethod(StringLookup.toIntString(349, 20, 103));
                  Boolean available = (Boolean)checkMethod.invoke(checkClass);
                  if (!available) {
                     throw new CodecException(StringLookup.toIntString(369, 204, 6));
                  }
               } catch (Exception e) {
                  throw new CodecException(702, StringLookup.toIntString(573, 74, 40) + e.getMessage());
               }

               // Bit 30 (value 1073741824) mirrors the provider state; -1073741825 is its
               // complement, so the else branch clears only that bit.
               this.flags |= 1073741824;
            } else {
               this.flags &= -1073741825;
            }

            providerEnabled = request.asBoolean();
            // The factory is replaced with provider type 2 when enabled and type 1 when disabled.
            FactoryBase.setCurrent(FactoryBase.createProvider(providerEnabled ? 2 : 1));
         } else if (request.matchesKey(StringLookup.toIntString(647, 14, 103))) {
            if (request.noValue) {
               return FactoryBase.current.getName();
            }

            FactoryBase.setCurrent((Object)request.value);
         } else if (!request.matchesKey(StringLookup.toIntString(661, 7, 120)) && !request.matchesKey(StringLookup.toIntString(668, 8, 66))) {
            if (request.matchesKey(StringLookup.toIntString(676, 11, 62))) {
               if (request.noValue) {
                  return MessageBuilder.newBuilder("").append(this.locationPath.mode).toString();
               }

               this.locationPath.setMode(request.asInt());
            } else if (request.matchesKey(StringLookup.toIntString(687, 19, 113))) {
               if (request.noValue) {
                  return MessageBuilder.newBuilder("").append(allowRenegotiation).toString();
               }

               allowRenegotiation = request.asBoolean();
            } else if (!request.matchesKey(StringLookup.toIntString(706, 19, 58))) {
               if (request.matchesKey(StringLookup.toIntString(725, 12, 65))) {
                  if (request.noValue) {
                     return MessageBuilder.newBuilder("").append(logLevel).toString();
                  }

                  logLevel = request.asInt();
               } else {
                  throw new CodecException(202, MessageBuilder.appendTwo((new StringBuilder()).append(StringLookup.toIntString(737, 30, 35)), request.key, "\"."));
               }
            } else {
               if (request.noValue) {
                  return MessageBuilder.newBuilder("").append(sessionCacheEnabled).toString();
               }

               sessionCacheEnabled = request.asBoolean();
            }
         } else {
            if (request.noValue) {
               return this.getLocation();
            }

            this.setSubPath(request.value);
         }
      } else {
         if (request.noValue) {
            return MessageBuilder.newBuilder("").append(!relaxed).toString();
         }

         setValidation(!request.asBoolean());
      }

      return "";
   }

   static {
      // relaxed starts true and is switched off below only when the debug property matches.
      relaxed = true;
      emptyBytes = new byte[0];
      emptyChars = new char[0];
      crByte = new byte[1];
      lfByte = new byte[1];
      crLfBytes = new byte[2];
      doubleCrLfBytes = new byte[4];
      crByte[0] = 13;
      lfByte[0] = 10;
      crLfBytes[0] = 13;
      crLfBytes[1] = 10;
      doubleCrLfBytes[0] = 13;
      doubleCrLfBytes[1] = 10;
      doubleCrLfBytes[2] = 13;
      doubleCrLfBytes[3] = 10;
      // The line separator comes from a system property and defaults to CR LF when it is unset.
      lineSeparator = System.getProperty(StringLookup.toIntString(78, 14, 14), "\r\n");
      Base64Codec.getBytesDefault(lineSeparator);
      fileSeparator = File.separator;
      // A case-insensitive match of this property against the looked-up value turns on debugMode
      // and strict validation.
      String property = System.getProperty(StringLookup.toIntString(92, 12, 18));
      if (property != null && property.equalsIgnoreCase(StringLookup.toIntString(104, 6, 78))) {
         debugMode = true;
         relaxed = false;
      }

      providerEnabled = false;
      allowRenegotiation = true;
      sessionCacheEnabled = true;
      logLevel = 1;
   }

   // Turned off by one special value of a stream's credentials setting, on by any other.
   public static boolean keepAlivePolicy;
}
