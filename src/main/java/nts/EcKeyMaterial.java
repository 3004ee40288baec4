/*
 * Holds key material for one of a set of numbered states (0 to 10, with -1 for an unknown name),
 * and derives and checks it. States 3 to 6 pair an encodedKey with a publicKey: computePublicKey
 * derives publicKey from encodedKey through one of four routines, and checkAgreement re-derives it
 * to compare. The other states, the pending group, pair messageHash with the scalars scalarR and
 * scalarS: computeSignature fills the scalars, verifySignature checks them, and encode and decode
 * pack them into bytes. The state picks the expected byte size through lengthForState and, through
 * getWireId, the NamedCurve profile that getCurve caches. verify and computePublicKey branch on
 * the state group, so set the state before the byte fields are used.
 */
package nts;
import app.text.Base64Codec;

import app.text.BigNum;
import app.text.BufferHolder;
import app.text.CodecException;
import app.text.CodecException2;
import app.text.CurvePoint;
import app.text.Digest;
import app.text.FieldMath;
import app.text.Shake;
import app.text.TableSet;

public class EcKeyMaterial {
   /**
    * Picks the byte sizes, the curve profile and which byte fields are used. It is 0 after
    * construction or reset, and -1 when setStateByName gets an unknown name.
    */
   public int state;


   /**
    * The state name constants are built once in the static block; stateFromName and stateName map
    * between them and the state numbers.
    */
   public static final String STATE_NAME_FOUR;
   /**
    * Output derived from encodedKey in states 3 to 6; its expected length is getEncodedSize(), for
    * example 57 bytes in state 4.
    */
   public byte[] publicKey;


   public static final String STATE_NAME_FIVE;
   public static final String STATE_NAME_ONE;
   public static final String STATE_NAME_THREE;
   public static final String STATE_NAME_EIGHT;


   public static final String STATE_NAME_SEVEN;


   public static final String STATE_NAME_TEN;


   /**
    * Fixed 32-byte point that deriveKey32 passes to FieldMath.scalarMultiplyTwisted: first byte 9,
    * the rest zero.
    */
   public static final byte[] BASE_POINT_32;


   /**
    * Fixed 56-byte point that deriveKey56 passes to FieldMath.scalarMultiply: first byte 5, the
    * rest zero.
    */
   public static final byte[] BASE_POINT_56;


   /**
    * Scalar pair for the pending states; encode pads both to the curve byte length and writes the
    * padded arrays back into these fields.
    */
   public byte[] scalarR;


   public byte[] scalarS;
   public static final String STATE_NAME_ZERO;


   public static final String STATE_NAME_TWO;


   /**
    * Input from which computeSignature derives scalarR and scalarS; verifySignature also compares
    * it with the curve label.
    */
   public byte[] messageHash;


   /**
    * Cached profile; getCurve replaces it whenever its profile id no longer matches getWireId().
    */
   public NamedCurve curve;


   public static final String STATE_NAME_SIX;
   /**
    * Input for states 3 to 6 from which publicKey is derived; hasEncodedKey tests it only in those
    * states.
    */
   public byte[] encodedKey;


   public static final String STATE_NAME_NINE;


   /**
    * Returns false when both arrays are absent or empty. Any array that is present must have the
    * state's size: in state 5 (size 32), a 32-byte publicKey with no encodedKey passes and a
    * 31-byte one fails. Only with fullCheck and both arrays present is publicKey compared with a
    * fresh derivation, and an exception during derivation yields false.
    */
   public static boolean checkAgreement(EcKeyMaterial key, boolean fullCheck) {
      byte[] publicKey = key.publicKey;
      byte[] encodedKey = key.encodedKey;
      boolean result = false;
      boolean sizesMatch = true;
      boolean hasPublic = publicKey != null && publicKey.length > 0;
      boolean hasEncoded = encodedKey != null && encodedKey.length > 0;

      if(!hasPublic && !hasEncoded) {
         return false;
      }

      // An unknown state gives size -1, so any array that is present fails the size test.
      int size = key.getEncodedSize();
      boolean publicSizeOk;
      if(hasPublic && publicKey.length != size) {
         publicSizeOk = false;
      } else {
         publicSizeOk = true;
      }

      // When encodedKey is present, both arrays must match the size; otherwise only publicKey's
      // result counts.
      if(hasEncoded) {
         if(!publicSizeOk || encodedKey.length != size) {
            sizesMatch = false;
         }
      } else {
         sizesMatch = publicSizeOk;
      }

      try {
         if(sizesMatch && fullCheck && hasPublic && hasEncoded) {
            // derive the public key again from the encoded key and compare
            byte[] derived = new byte[key.getEncodedSize()];
            // The routine is chosen in the same order as in computePublicKey; states outside 3 to
            // 6 return false here.
            if(key.isStateThree()) {
               decodeHashed32(encodedKey, derived);
            } else if(key.isStateFour()) {
               decodeHashed57(encodedKey, derived);
            } else if(key.isStateFive()) {
               deriveKey32(encodedKey, derived);
            } else {
               if(!key.isStateSix()) {
                  return false;
               }

               deriveKey56(encodedKey, derived);
            }

            result = Base64Codec.bytesEqual(key.publicKey, derived);
         } else {
            result = sizesMatch;
         }
      } catch (Exception e) {
         result = false;
      }

      return result;
   }

   /**
    * state and curve are assigned directly, so both objects share one NamedCurve. The byte fields
    * take the result of Base64Codec.copyOf, or null. messageHash and encodedKey come from source
    * only when copyAll is true; otherwise both become null.
    */
   public void copyFrom(EcKeyMaterial source, boolean copyAll) {
      this.state = source.state;
      this.curve = source.curve;
      byte[] bytes = source.publicKey;
      if(bytes != null) {
         this.publicKey = Base64Codec.copyOf(bytes);
      } else {
         this.publicKey = null;
      }

      bytes = source.scalarR;
      if(bytes != null) {
         this.scalarR = Base64Codec.copyOf(bytes);
      } else {
         this.scalarR = null;
      }

      bytes = source.scalarS;
      if(bytes != null) {
         this.scalarS = Base64Codec.copyOf(bytes);
      } else {
         this.scalarS = null;
      }

      if(copyAll) {
         bytes = source.messageHash;
         if(bytes != null) {
            this.messageHash = Base64Codec.copyOf(bytes);
            if(copyAll) {
               bytes = source.encodedKey;
               if(bytes != null) {
                  this.encodedKey = Base64Codec.copyOf(bytes);
                  return;
               }
            }

            this.encodedKey = null;
            return;
         }
      }

      this.messageHash = null;
      if(copyAll) {
         bytes = source.encodedKey;
         if(bytes != null) {
            this.encodedKey = Base64Codec.copyOf(bytes);
            return;
         }
      }

      this.encodedKey = null;
   }

   /**
    * Both arrays must be exactly 57 bytes, else CodecException2 is thrown. The input is hashed
    * with a Shake digest set to 912 output bits, two bytes are adjusted, and the result becomes 14
    * int limbs and then a point whose encoding is written into output.
    */
   public static void decodeHashed57(byte[] input, byte[] output) throws CodecException2 {
      if(input.length == 57 && output.length == 57) {
         CurvePoint point = new CurvePoint();
         int[] limbs = new int[14];
         Digest filter = new Shake();
         filter.bits = 912;
         byte[] hashed = filter.process(input, 0, 57);
         // clamp the hashed scalar
         hashed[0] &= 0xfc;
         // Byte 0 has already lost its low two bits; byte 55 now gets its top bit set, so 0x01
         // becomes 0x81.
         hashed[55] |= 128;
         FieldMath.decodeLimbs(limbs, hashed);
         FieldMath.decodePoint(point, limbs);
         FieldMath.encodePoint(output, point);
      } else {
         throw new CodecException2(StringCodec.formatIntTripleE(190, 24, 34));
      }
   }

   /**
    * Splits data into r and s through NamedCurve.decodePadded, using one-element holder arrays
    * pre-sized to the curve byte length. The fields are set from the holders only after the call
    * returns; any exception is rethrown as the unchecked CodecException.
    */
   public void decode(byte[] data) {
      int length = data.length;
      NamedCurve namedCurve = this.getCurve();
      int byteLength = namedCurve.getByteLength();
      byte[][] rHolder = new byte[][]{new byte[byteLength]};
      byte[][] sHolder = new byte[][]{new byte[byteLength]};

      try {
         NamedCurve.decodePadded(data, 0, length, namedCurve, rHolder, sHolder);
         this.scalarR = rHolder[0];
         this.scalarS = sHolder[0];
      } catch (Exception e) {
         throw new CodecException(e);
      }
   }

   /**
    * Exact string match against the eleven state names. Unknown names give -1, and a null name
    * throws NullPointerException from equals.
    */
   public static int stateFromName(String name) {
      if(name.equals(STATE_NAME_ZERO)) {
         return 0;
      } else if(name.equals(STATE_NAME_ONE)) {
         return 1;
      } else if(name.equals(STATE_NAME_TWO)) {
         return 2;
      } else if(name.equals(STATE_NAME_THREE)) {
         return 3;
      } else if(name.equals(STATE_NAME_FOUR)) {
         return 4;
      } else if(name.equals(STATE_NAME_FIVE)) {
         return 5;
      } else if(name.equals(STATE_NAME_SIX)) {
         return 6;
      } else if(name.equals(STATE_NAME_TEN)) {
         return 10;
      } else if(name.equals(STATE_NAME_NINE)) {
         return 9;
      } else if(name.equals(STATE_NAME_EIGHT)) {
         return 8;
      } else {
         // If two constants were equal, the state tested earlier here would win.
         return name.equals(STATE_NAME_SEVEN)?7:-1;
      }
   }

   public boolean isStateFour() {
      return this.state == 4;
   }

   /**
    * Inverse of stateFromName for 0 to 10; any other number, including -1, gives an empty string.
    */
   public static String stateName(int state) {
      String name;
      if(state == 0) {
         name = STATE_NAME_ZERO;
      } else if(state == 1) {
         name = STATE_NAME_ONE;
      } else if(state == 2) {
         name = STATE_NAME_TWO;
      } else if(state == 3) {
         name = STATE_NAME_THREE;
      } else if(state == 4) {
         name = STATE_NAME_FOUR;
      } else if(state == 5) {
         name = STATE_NAME_FIVE;
      } else if(state == 6) {
         name = STATE_NAME_SIX;
      } else if(state == 10) {
         name = STATE_NAME_TEN;
      } else if(state == 9) {
         name = STATE_NAME_NINE;
      } else if(state == 8) {
         name = STATE_NAME_EIGHT;
      } else if(state == 7) {
         name = STATE_NAME_SEVEN;
      } else {
         name = "";
      }

      return name;
   }

   public boolean isStateFive() {
      return this.state == 5;
   }

   public boolean isStateThree() {
      return this.state == 3;
   }

   /**
    * Profile id used by getCurve. States 3 and 5 share id 3, states 4 and 6 share id 4, and states
    * 8, 9 and 10 map to 10, 12 and 14. Unknown states give -1.
    */
   public int getWireId() {
      switch(this.state) {
      case 0:
         return 0;
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
      case 5:
         return 3;
      case 4:
      case 6:
         return 4;
      case 7:
         return 7;
      case 8:
         return 10;
      case 9:
         return 12;
      case 10:
         return 14;
      default:
         return -1;
      }
   }

   static {
      // Each name comes from StringCodec.formatIntTripleE with its own argument triple.
      STATE_NAME_ZERO = StringCodec.formatIntTripleE(0, 19, 43);
      STATE_NAME_ONE = StringCodec.formatIntTripleE(19, 12, 19);
      STATE_NAME_TWO = StringCodec.formatIntTripleE(31, 12, 56);
      STATE_NAME_SEVEN = StringCodec.formatIntTripleE(43, 11, 111);
      STATE_NAME_EIGHT = StringCodec.formatIntTripleE(54, 12, 67);
      STATE_NAME_NINE = StringCodec.formatIntTripleE(66, 12, 123);
      STATE_NAME_TEN = StringCodec.formatIntTripleE(78, 12, 11);
      STATE_NAME_FIVE = StringCodec.formatIntTripleE(90, 11, 63);
      STATE_NAME_SIX = StringCodec.formatIntTripleE(101, 11, 48);
      STATE_NAME_THREE = StringCodec.formatIntTripleE(112, 11, 58);
      STATE_NAME_FOUR = StringCodec.formatIntTripleE(123, 11, 1);
      BASE_POINT_32 = new byte[]{9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      BASE_POINT_56 = new byte[]{5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};
   }

   public String getStateName() {
      return stateName(this.state);
   }

   public int getEncodedSize() {
      return lengthForState(this.state);
   }

   /**
    * For example, state 5 gives wire id 3. If no curve is cached, or the cached one reports
    * another profile id, it is replaced by NamedCurve.profiles.get(3). Whatever the lookup returns
    * is cached and returned, null included.
    */
   public NamedCurve getCurve() {
      int wireId = this.getWireId();
      NamedCurve current = this.curve;
      if(current == null || current.findProfileId() != wireId) {
         this.curve = (NamedCurve)NamedCurve.profiles.get(wireId);
      }

      return this.curve;
   }

   /**
    * Sets every field back to its constructor value.
    */
   public void reset() {
      this.publicKey = null;
      this.scalarR = null;
      this.scalarS = null;
      this.messageHash = null;
      this.encodedKey = null;
      this.curve = null;
      this.state = 0;
   }

   public EcKeyMaterial() {
      this.curve = null;
      this.state = 0;
      this.scalarR = null;
      this.scalarS = null;
      this.messageHash = null;
      this.encodedKey = null;
      this.publicKey = null;
   }

   /**
    * Pads both scalars to the curve byte length with padTo, stores the padded arrays back in the
    * fields, then packs them with NamedCurve.encodePadded. flag is passed through, and failures
    * surface as the unchecked CodecException.
    */
   public byte[] encode(boolean flag) {
      try {
         NamedCurve namedCurve = this.getCurve();
         int byteLength = namedCurve.getByteLength();
         this.scalarR = padTo(this.scalarR, byteLength);
         this.scalarS = padTo(this.scalarS, byteLength);
         return NamedCurve.encodePadded(this.scalarR, this.scalarS, namedCurve, flag, false);
      } catch (Exception e) {
         throw new CodecException(e);
      }
   }

   /**
    * True for states 0, 1, 2, 7, 8, 9 and 10, the group that uses messageHash and the scalars;
    * false for states 3 to 6 and for -1.
    */
   public boolean isPendingState() {
      int current = this.state;
      boolean result;
      if(current != 0 && current != 1 && current != 2 && current != 10 && current != 9 && current != 8 && current != 7) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Without fullCheck, only presence is tested, so a lone messageHash returns true. Otherwise the
    * modulus is read from namedCurve.data, and header, trailer, key and salt are reduced against
    * it before the checks. Any exception yields false.
    */
   public static boolean verifySignature(EcKeyMaterial key, boolean fullCheck) {
      byte[] rBytes = key.scalarR;
      int rLength;
      if(rBytes == null) {
         rLength = 0;
      } else {
         rLength = rBytes.length;
      }

      byte[] sBytes = key.scalarS;
      int sLength;
      if(sBytes == null) {
         sLength = 0;
      } else {
         sLength = sBytes.length;
      }

      byte[] hashBytes = key.messageHash;
      int hashLength;
      if(hashBytes == null) {
         hashLength = 0;
      } else {
         hashLength = hashBytes.length;
      }

      // Passes if a hash exists, or if both scalars exist.
      if(hashLength == 0 && (rLength == 0 || sLength == 0)) {
         return false;
      }

      if(!fullCheck) {
         return true;
      }

      NamedCurve namedCurve = key.getCurve();
      BigNum headerNum = new BigNum();
      BigNum trailerNum = new BigNum();
      BigNum modulus = new BigNum();
      BigNum keyNum = new BigNum();
      BigNum saltNum = new BigNum();
      BigNum expectedR = new BigNum();
      BigNum expectedS = new BigNum();
      BigNum label = new BigNum();
      BigNum hash = new BigNum();
      BigNum r = new BigNum();
      BigNum s = new BigNum();

      try {
         BigNum.fromBytes(namedCurve.data, 0, namedCurve.data.length, modulus);
         byte[] labelBytes = namedCurve.labelBytes;
         BigNum.fromBytes(labelBytes, 0, labelBytes.length, label);
         NamedCurve.normalizeInto(namedCurve.header, modulus, headerNum);
         NamedCurve.normalizeInto(namedCurve.trailer, modulus, trailerNum);
         NamedCurve.normalizeInto(namedCurve.keyBytes, modulus, keyNum);
         NamedCurve.normalizeInto(namedCurve.saltBytes, modulus, saltNum);
         // A scalar that is absent stays a fresh BigNum; the scalars are used only when both are
         // present.
         if(rLength > 0) {
            NamedCurve.normalizeInto(key.scalarR, modulus, r);
         }

         if(sLength > 0) {
            NamedCurve.normalizeInto(key.scalarS, modulus, s);
         }

         if(hashLength > 0) {
            byte[] messageHash = key.messageHash;
            BigNum.fromBytes(messageHash, 0, messageHash.length, hash);
         }

         boolean valid;
         if(rLength > 0 && sLength > 0) {
            // both scalars must lie below the modulus
            boolean inRange;
            if(namedCurve.state == 24577) {
               inRange = FieldArith.compareMod(r, modulus, modulus) == -1 && FieldArith.compareMod(s, modulus, modulus) == -1;
            } else {
               inRange = FieldArith.compareMod(r, modulus, modulus) == -1 && FieldArith.compareMod(s, modulus, modulus) == -1;
            }

            if(!inRange) {
               return false;
            }

            // Curve state 24577 selects checkEquation and any other value selects checkEquationB.
            // A pair that is in range but fails the equation is rejected before any hash check.
            if(namedCurve.state == 24577) {
               valid = FieldArith.checkEquation(r, s, headerNum, trailerNum, modulus, namedCurve.mode);
            } else {
               valid = FieldArith.checkEquationB(r, s, headerNum, trailerNum, modulus, namedCurve.mode);
            }

            if(!valid) {
               return false;
            }
         } else {
            valid = false;
         }

         // With a hash, the curve label must equal it; then, if both scalars exist, they must
         // match values recomputed from key, salt and hash. With only a hash, passing the label
         // test returns true; with only scalars, the equation result is returned.
         if(hashLength > 0) {
            valid = BigNum.sameValue(label, hash);
            if(!valid) {
               return false;
            }

            if(rLength > 0 && sLength > 0) {
               if(namedCurve.state == 24577) {
                  FieldArith.computeEquation(keyNum, saltNum, modulus, headerNum, hash, namedCurve.mode, expectedR, expectedS);
                  if(FieldArith.compareMod(r, expectedR, modulus) != 0 || FieldArith.compareMod(s, expectedS, modulus) != 0) {
                     return false;
                  }
               } else {
                  // The wide variant also takes trailerNum, and r and s are compared one at a
                  // time.
                  FieldArith.computeEquationWide(keyNum, saltNum, headerNum, trailerNum, modulus, hash, namedCurve.mode, expectedR, expectedS);
                  if(FieldArith.compareMod(r, expectedR, modulus) != 0) {
                     return false;
                  }

                  if(FieldArith.compareMod(s, expectedS, modulus) != 0) {
                     return false;
                  }
               }

               return true;
            }
         }

         return valid;
      } catch (Exception e) {
         return false;
      }
   }

   public void setStateByName(String name) {
      this.state = stateFromName(name);
   }

   public boolean isStateSix() {
      return this.state == 6;
   }

   /**
    * True only in states 3 and 4, the two that use the hashed decoders.
    */
   public boolean isLegacyState() {
      boolean result;
      if(!this.isStateThree() && !this.isStateFour()) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * States 3 and 5, which share wire id 3 and size 32.
    */
   public boolean isSpecialState() {
      int current = this.state;
      boolean result;
      if(current != 3 && current != 5) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Null stays null, and an array of exactly the requested length is returned as it is. Shorter
    * input gets zero bytes in front: 30 bytes for length 32 become two zeros followed by the 30
    * bytes. Longer input goes through Codecs.stripLeadingZero while its first byte is zero and it
    * is still too long, so it can come back longer than requested.
    */
   public static byte[] padTo(byte[] bytes, int length) {
      byte[] result = bytes;
      if(bytes != null) {
         if(bytes.length == length) {
            return bytes;
         }

         if(bytes.length < length) {
            // prepend zero bytes up to the requested length
            BufferHolder buffer = new BufferHolder();

            // The test adds buffer.size to the input length, so zeros are added until the two
            // together reach length.
            while(buffer.size + bytes.length < length) {
               buffer.appendByte((byte)0);
            }

            buffer.append(bytes);
            bytes = buffer.toByteArray();
         } else {
            // strip leading zero bytes while longer than the requested length
            while(bytes.length > 0 && bytes[0] == 0) {
               result = bytes;
               if(bytes.length <= length) {
                  return result;
               }

               bytes = Codecs.stripLeadingZero(bytes);
            }
         }

         result = bytes;
      }

      return result;
   }

   /**
    * Needs hasEncodedKey to be true, which for pending states means a non-empty messageHash;
    * otherwise CodecException2 is thrown. The curve values are reduced against the modulus, r and
    * s are computed from key, salt and hash, and both are stored as fixed-length arrays.
    */
   public static void computeSignature(EcKeyMaterial key) throws CodecException2 {
      if(key.hasEncodedKey()) {
         NamedCurve namedCurve = key.getCurve();
         BigNum headerNum = new BigNum();
         BigNum trailerNum = new BigNum();
         BigNum hash = new BigNum();
         BigNum modulus = new BigNum();
         BigNum keyNum = new BigNum();
         BigNum saltNum = new BigNum();
         BigNum outR = new BigNum();
         BigNum outS = new BigNum();
         byte[] bytes = namedCurve.data;
         BigNum.fromBytes(bytes, 0, bytes.length, modulus);
         NamedCurve.normalizeInto(namedCurve.header, modulus, headerNum);
         NamedCurve.normalizeInto(namedCurve.trailer, modulus, trailerNum);
         NamedCurve.normalizeInto(namedCurve.keyBytes, modulus, keyNum);
         NamedCurve.normalizeInto(namedCurve.saltBytes, modulus, saltNum);
         bytes = key.messageHash;
         BigNum.fromBytes(bytes, 0, bytes.length, hash);
         int byteLength;
         if(namedCurve.state == 24577) {
            // Addition binds before >>>, so this is (7 + bits) >>> 3, bytes rounded up: 256 bits
            // give 263 >>> 3 = 32, and 257 bits give 33.
            byteLength = 7 + NamedCurve.bitLengthOf(namedCurve.data) >>> 3;
            FieldArith.computeEquation(keyNum, saltNum, modulus, headerNum, hash, namedCurve.mode, outR, outS);
         } else {
            // One bit is dropped before rounding: 256 bits give 262 >>> 3 = 32, and 257 bits give
            // 263 >>> 3 = 32.
            byteLength = 7 + NamedCurve.bitLengthOf(namedCurve.data) - 1 >>> 3;
            FieldArith.computeEquationWide(keyNum, saltNum, headerNum, trailerNum, modulus, hash, namedCurve.mode, outR, outS);
         }

         key.scalarR = FieldArith.toFixedBytes(outR, byteLength);
         key.scalarS = FieldArith.toFixedBytes(outS, byteLength);
      } else {
         throw new CodecException2(StringCodec.formatIntTripleE(175, 15, 1));
      }
   }

   /**
    * Tells whether the state's output is present: publicKey in states 3 to 6, both scalars
    * otherwise.
    */
   public boolean hasRequiredKeys() {
      if(!this.isSpecialState() && !this.isHandshakeState()) {
         byte[] r = this.scalarR;
         byte[] s = this.scalarS;
         return r != null && s != null && r.length > 0 && s.length > 0;
      }

      byte[] key = this.publicKey;
      return key != null && key.length > 0;
   }

   /**
    * Runs only when the state's input exists and its output does not, so an existing output is
    * kept. Pending states get scalars from computeSignature; states 3 to 6 get a new publicKey
    * filled by the matching routine. CodecException2 is rethrown as the unchecked CodecException.
    */
   public void computePublicKey() {
      if(this.hasEncodedKey() && !this.hasRequiredKeys()) {
         try {
            if(this.isPendingState()) {
               computeSignature(this);
            } else {
               byte[] buffer = new byte[this.getEncodedSize()];
               // The buffer is stored before the routine runs, so if the routine throws, this
               // zero-filled array is left in publicKey.
               this.publicKey = buffer;
               if(this.isStateThree()) {
                  decodeHashed32(this.encodedKey, this.publicKey);
               } else if(this.isStateFour()) {
                  decodeHashed57(this.encodedKey, this.publicKey);
               } else if(this.isStateFive()) {
                  deriveKey32(this.encodedKey, this.publicKey);
               } else if(this.isStateSix()) {
                  deriveKey56(this.encodedKey, this.publicKey);
               }
            }
         } catch (CodecException2 e) {
            throw new CodecException(e);
         }
      }

   }

   /**
    * State -1, from an unknown name, fails at once. States 3 to 6 go to checkAgreement and all
    * others to verifySignature; an exception from either gives false.
    */
   public boolean verify(boolean fullCheck) {
      if(this.state == -1) {
         return false;
      } else {
         boolean result;
         try {
            if(!this.isSpecialState() && !this.isHandshakeState()) {
               result = verifySignature(this, fullCheck);
               return result;
            }

            result = checkAgreement(this, fullCheck);
         } catch (Exception e) {
            result = false;
            return result;
         }

         return result;
      }
   }

   /**
    * Only output is checked (it must be 32 bytes); input goes unchecked to
    * FieldMath.scalarMultiplyTwisted with BASE_POINT_32.
    */
   public static void deriveKey32(byte[] input, byte[] output) throws CodecException2 {
      if(output.length != 32) {
         throw new CodecException2(StringCodec.formatIntTripleE(244, 24, 75));
      } else {
         FieldMath.scalarMultiplyTwisted(input, BASE_POINT_32, output);
      }
   }

   /**
    * States 4 and 6, which share wire id 4; together with isSpecialState this covers exactly
    * states 3 to 6.
    */
   public boolean isHandshakeState() {
      int current = this.state;
      boolean result;
      if(current != 4 && current != 6) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Only output is checked (it must be 56 bytes); input goes to FieldMath.scalarMultiply with
    * BASE_POINT_56.
    */
   public static void deriveKey56(byte[] input, byte[] output) throws CodecException2 {
      if(output.length != 56) {
         throw new CodecException2(StringCodec.formatIntTripleE(268, 24, 70));
      } else {
         FieldMath.scalarMultiply(input, BASE_POINT_56, output);
      }
   }

   /**
    * Tells whether the state's input is present: encodedKey in states 3 to 6, messageHash
    * otherwise.
    */
   public boolean hasEncodedKey() {
      if(!this.isSpecialState() && !this.isHandshakeState()) {
         byte[] hash = this.messageHash;
         return hash != null && hash.length > 0;
      }

      byte[] key = this.encodedKey;
      return key != null && key.length > 0;
   }

   /**
    * Both arrays must be 32 bytes, else CodecException2 is thrown. The input is hashed with the
    * digest that Codecs.lookupKey returns, two bytes are adjusted, and the result is loaded into a
    * TableSet whose encoding is written into output.
    */
   public static void decodeHashed32(byte[] input, byte[] output) throws CodecException2 {
      if(input.length == 32 && output.length == 32) {
         TableSet table = new TableSet();
         byte[] hashed = Codecs.lookupKey(StringCodec.formatIntTripleE(238, 6, 96)).digest(input, 0, input.length);
         // clamp the hashed scalar
         hashed[0] &= 248;
         // Byte 31 keeps its low six bits and gets bit 6 set: 0xFF becomes 0x7F, and 0x00 becomes
         // 0x40.
         hashed[31] = (byte)(hashed[31] & 63 | 64);
         FieldMath.decodeTable(table, hashed);
         FieldMath.encodeTable(output, table);
      } else {
         throw new CodecException2(StringCodec.formatIntTripleE(214, 24, 109));
      }
   }

   /**
    * Sizes per state: 0, 3, 5 and 10 give 32; 1 gives 48; 2 gives 66; 4 gives 57; 6 gives 56; 9
    * gives 28; 8 gives 24; 7 gives 20; any other state gives -1. The byte local is widened to int
    * on return.
    */
   public static int lengthForState(int state) {
      byte length;
      if(state == 0) {
         length = 32;
      } else if(state == 1) {
         length = 48;
      } else if(state == 2) {
         length = 66;
      } else if(state == 3) {
         length = 32;
      } else if(state == 4) {
         length = 57;
      } else if(state == 5) {
         length = 32;
      } else if(state == 6) {
         length = 56;
      } else if(state == 10) {
         length = 32;
      } else if(state == 9) {
         length = 28;
      } else if(state == 8) {
         length = 24;
      } else if(state == 7) {
         length = 20;
      } else {
         length = -1;
      }

      return length;
   }
}
