/*
 * Implements CCM authenticated mode on top of AES. computeCbcMac builds a CBC-MAC over a formatted
 * first block, the length-prefixed associated data and the message. ccmProcess pairs that MAC with
 * a counter-mode stream under the same key, turning the data in place. When macFirst is true, the
 * MAC is taken over the incoming data, encrypted with counter block zero into state.tag, and then
 * the data is transformed. Otherwise the tag and the data are transformed first, and the MAC of
 * the result must match the recovered tag. The nonce, key, tag, tagLength and aad all come from
 * the shared CipherState.
 */
package app.text;

public class AesCcm extends AesCcmSpec {
   public AesCcm() throws CodecException2 {
   }

   public static void ccmProcess(AesCcmSpec.CipherState state, byte[] data, int offset, int length, boolean macFirst) throws CodecException2 {
      byte[] nonce = state.nonce;
      // The nonce must be 7 to 13 bytes, which leaves 15 minus the nonce length (2 to 8) bytes of
      // the 16-byte counter block for the length field.
      if (nonce == null || nonce.length < 7 || nonce.length > 13) {
         throw new CodecException2(StringDecoder.lookupCode(0, 14, 72));
      }

      byte[] tag = state.tag;
      // The tag buffer must already have exactly tagLength bytes, because it is written or read in
      // place and never resized.
      if (tag == null || tag.length != state.tagLength) {
         throw new CodecException2(StringDecoder.lookupCode(14, 23, 22));
      }

      int lengthSize = 15 - nonce.length;
      boolean tagMatches = true;
      // This bounds the message length by the width of the length field: with a 13-byte nonce,
      // lengthSize is 2, so 65535 passes and 65536 throws. At 4 bytes or more any int length fits,
      // so the check is skipped.
      if (lengthSize < 4 && length >= 1 << lengthSize * 8) {
         throw new CodecException2(StringDecoder.lookupCode(37, 22, 121));
      }

      byte[] counter = new byte[16];
      // The flags byte holds lengthSize minus 1 in its low 3 bits, and the nonce follows it. The
      // remaining bytes stay zero, so the counter starts at zero.
      counter[0] = (byte)(lengthSize - 1 & 7);
      byte[] nonceBytes = state.nonce;
      System.arraycopy(nonceBytes, 0, counter, 1, nonceBytes.length);
      Factory counterCipher = new AesCore();
      counterCipher.setKey(state.key);
      counterCipher.setIv(counter);
      counterCipher.mode = 6;
      counterCipher.rounds = 1;
      CipherStream macStream = new CipherStream(new AesCore(), state.key);
      macStream.reset();
      int blockSize = counterCipher.ivLength / 8;
      if (macFirst) {
         Cipher2 cipher = counterCipher.decrypt();
         // In this direction the MAC covers the data before it is transformed.
         byte[] block = computeCbcMac(state, macStream, data, offset, length);

         try {
            // The MAC block is run through the stream before any data, so it consumes counter
            // block zero and the data starts at the next counter value.
            cipher.processBytes(block, 0, block.length, block, 0);
         } catch (Exception e) {
            throw new CodecException2(e.toString());
         }

         System.arraycopy(block, 0, state.tag, 0, state.tagLength);
         int position = offset;
         int end;
         while (true) {
            end = offset + length;
            // Whole blocks are processed in place until one block or less remains. For example,
            // with length 40 and blockSize 16, offsets 0 and 16 are processed, the loop stops at
            // 32 and 8 bytes remain. With length 32 it stops at 16, so the last full block goes
            // through finish.
            if (position >= end - blockSize) {
               break;
            }

            try {
               cipher.processBytes(data, position, block.length, data, position);
               position += blockSize;
            } catch (Exception e) {
               throw new CodecException2(e.toString());
            }
         }

         int remaining = end - position;
         byte[] last;
         if (remaining > 0) {
            // A partial tail is zero-padded to a full block for finish, and only the remaining
            // bytes are copied back.
            last = new byte[blockSize];
            System.arraycopy(data, position, last, 0, remaining);
         } else {
            last = new byte[0];
         }

         byte[] output;
         try {
            output = cipher.finish(last, 0, last.length);
         } catch (Exception e) {
            throw new CodecException2(e.toString());
         }

         System.arraycopy(output, 0, data, position, remaining);
         return;
      }

      Cipher2 cipher = counterCipher.encrypt();
      byte[] expected = new byte[blockSize];

      try {
         // The tag is zero-padded to a block and passed through counter block zero first, which
         // recovers the raw MAC value for the comparison below.
         System.arraycopy(state.tag, 0, expected, 0, state.tagLength);
         cipher.processBytes(expected, 0, blockSize, expected, 0);
         // processBytes returns the count it handled, so position marks where the unprocessed tail
         // starts. That tail is padded to a block for finish and copied back partially.
         int position = cipher.processBytes(data, offset, length, data, offset) + offset;
         int remaining = length - position + offset;
         byte[] last = new byte[blockSize];
         System.arraycopy(data, position, last, 0, remaining);
         System.arraycopy(cipher.finish(last, 0, blockSize), 0, data, position, remaining);
      } catch (Exception e) {
         throw new CodecException2(e.toString());
      }

      // In this direction the MAC covers the transformed data.
      byte[] computed = computeCbcMac(state, macStream, data, offset, length);
      // All tagLength bytes are compared without exiting early, and any difference causes the
      // exception after the loop.
      for (int i = 0; i < state.tagLength; ++i) {
         if (computed[i] != expected[i]) {
            tagMatches = false;
         }
      }

      if (!tagMatches) {
         throw new CodecException2(StringDecoder.lookupCode(59, 31, 35));
      }
   }

   public static byte[] computeCbcMac(AesCcmSpec.CipherState state, CipherStream macStream, byte[] data, int offset, int length) throws CodecException2 {
      byte[] block = new byte[16];
      byte[] aad = state.aad;
      boolean hasAad;
      // A null aad and an empty aad are treated alike: no aad flag and no aad header.
      if (aad != null && aad.length > 0) {
         hasAad = true;
      } else {
         hasAad = false;
      }

      // first block: flags, nonce and the message length in the trailing bytes
      if (hasAad) {
         block[0] |= 0x40;
      }

      // The tag length is encoded as (tagLength minus 2) divided by 2 in bits 3 to 5. For example,
      // a tag of 8 bytes gives 3, which is 0x18.
      block[0] |= (byte)(((state.tagLength - 2) / 2 & 7) << 3);
      byte[] nonce = state.nonce;
      block[0] = (byte)(block[0] | (byte)(15 - nonce.length - 1 & 7));
      System.arraycopy(nonce, 0, block, 1, nonce.length);
      int remaining = length;
      int index = 1;

      // The message length is written big-endian from byte 15 backwards, so 300 sets block[15] to
      // 0x2C and block[14] to 0x01. A length of 0 leaves the field zero.
      while (remaining > 0) {
         block[16 - index] = (byte)(remaining & 255);
         remaining >>>= 8;
         ++index;
      }

      macStream.update(block, 0, 16);
      if (hasAad) {
         int headerSize;
         // Lengths below 65280 use a two-byte prefix. Larger ones are marked with 0xFF 0xFE,
         // followed by a four-byte length.
         if (state.aad.length < 65280) {
            macStream.writeByte((byte)(state.aad.length >> 8));
            macStream.writeByte((byte)state.aad.length);
            headerSize = 2;
         } else {
            macStream.writeByte((byte)-1);
            macStream.writeByte((byte)-2);
            macStream.writeByte((byte)(state.aad.length >> 24));
            macStream.writeByte((byte)(state.aad.length >> 16));
            macStream.writeByte((byte)(state.aad.length >> 8));
            macStream.writeByte((byte)state.aad.length);
            headerSize = 6;
         }

         byte[] associated = state.aad;
         macStream.processBlock(associated, 0, associated.length, null, 0);
         // This pads the header plus aad to a 16-byte boundary. For example, 20 aad bytes plus a
         // 2-byte header gives 22, remainder 6, so 10 zeros are written.
         int padding = (headerSize + state.aad.length) % 16;
         if (padding != 0) {
            for (; padding != 16; ++padding) {
               macStream.writeByte((byte)0);
            }
         }
      }

      macStream.finish(data, offset, length);
      return macStream.output;
   }
}
