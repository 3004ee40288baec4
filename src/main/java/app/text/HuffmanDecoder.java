/*
 * Builds a canonical Huffman decoding table from per-symbol code lengths, where 0 means the symbol
 * has no code. Codes of up to 9 bits resolve in a 512-entry root table. Longer codes go through
 * subtables placed after the root. decodeSymbol peeks bits from a BitReader, looks them up, and
 * drops only as many bits as the matched code uses.
 */
package app.text;

import nts.ErrorText;

public class HuffmanDecoder {
   // Entries hold symbol << 4 | code length; a negative entry holds
   // -(subtable offset) << 4 | longest code length under that 9-bit prefix.
   public short[] table;

   public HuffmanDecoder(byte[] lengths) throws CodecException {
      int[] lengthCounts = new int[16];
      for (int n = 0; n < 16; n++) {
         lengthCounts[n] = 0;
      }

      int[] nextCode = new int[16];
      for (int n = 0; n < 16; n++) {
         nextCode[n] = 0;
      }

      // Zero and negative lengths are skipped; a length of 16 or more indexes past lengthCounts
      // and throws ArrayIndexOutOfBoundsException.
      for (int n = 0; n < lengths.length; n++) {
         byte length = lengths[n];
         if (length > 0) {
            lengthCounts[length]++;
         }
      }

      // Canonical codes, left-aligned in 16 bits; codes longer than 9 bits need subtable room
      int code = 0;
      int tableSize = 512;
      for (int bitLength = 1; bitLength <= 15; bitLength++) {
         nextCode[bitLength] = code;
         int shift = 16 - bitLength;
         int nextStart = (lengthCounts[bitLength] << shift) + code;
         if (bitLength >= 10) {
            // Adds 2^(length-9) entries for each new 9-bit prefix crossed, e.g. for length 10, one
            // 128-step of prefix adds 128 >> 6 = 2 entries.
            tableSize += ((nextStart & 0x1ff80) - (code & 0x1ff80)) >> shift;
         }
         code = nextStart;
      }

      // A full code space sums to 65536; one length-1 code gives 32768, which also passes. Any
      // other total with low 15 bits set throws.
      if ((code & 0x7fff) != 0) {
         throw new CodecException(101, ErrorText.xorDecode("", 0, 26, 100));
      }

      this.table = new short[tableSize];

      // Point each long-code prefix at its own subtable
      int subTableOffset = 512;
      for (int length = 15; length >= 10; length--) {
         // end is where the next longer length's codes start. A prefix shared with longer codes
         // was already claimed by that longer length, so each prefix records the longest length
         // under it.
         int end = code & 0x1ff80;
         code -= lengthCounts[length] << (16 - length);
         for (int prefix = code & 0x1ff80; prefix < end; prefix += 128) {
            this.table[BitUtils.reverseBits(prefix)] = (short) (-subTableOffset << 4 | length);
            subTableOffset += 1 << (length - 9);
         }
      }

      for (int symbol = 0; symbol < lengths.length; symbol++) {
         byte length = lengths[symbol];
         if (length != 0) {
            int start = nextCode[length];
            int index = BitUtils.reverseBits(start);
            // A short code fills every root slot whose low bits match it, e.g. a length-3 code
            // fills 512 / 8 = 64 slots.
            if (length <= 9) {
               do {
                  this.table[index] = (short) (symbol << 4 | length);
                  index += 1 << length;
               } while (index < 512);
            } else {
               // The root entry for the low 9 bits gives the subtable offset and size 1 <<
               // maxLength. The remaining high bits select the slot inside it.
               short entry = this.table[index & 0x1ff];
               int limit = 1 << (entry & 0xf);
               int offset = -(entry >> 4);
               do {
                  this.table[index >> 9 | offset] = (short) (symbol << 4 | length);
                  index += 1 << length;
               } while (index < limit);
            }
            // Moves to the next canonical code of this length.
            nextCode[length] = start + (1 << (16 - length));
         }
      }
   }

   public int decodeSymbol(BitReader reader) {
      // A negative peek is handled as too few buffered bits. Both fallbacks decode from cacheBits
      // and return -1 if the code needs more bits.
      int bits = reader.peekBits(9);
      if (bits >= 0) {
         short entry = this.table[bits];
         if (entry >= 0) {
            reader.dropBits(entry & 0xf);
            return entry >> 4;
         }

         int offset = -(entry >> 4);
         int longBits = reader.peekBits(entry & 0xf);
         if (longBits >= 0) {
            short subEntry = this.table[longBits >> 9 | offset];
            reader.dropBits(subEntry & 0xf);
            return subEntry >> 4;
         }

         // Fewer bits left than the longest code: decode with what remains
         int available = reader.cacheBits;
         int availableBits = reader.peekBits(available);
         short subEntry = this.table[availableBits >> 9 | offset];
         int length = subEntry & 0xf;
         if (length > available) {
            return -1;
         }
         reader.dropBits(length);
         return subEntry >> 4;
      }

      int available = reader.cacheBits;
      int availableBits = reader.peekBits(available);
      short entry = this.table[availableBits];
      if (entry >= 0) {
         int length = entry & 0xf;
         if (length <= available) {
            reader.dropBits(length);
            return entry >> 4;
         }
      }

      return -1;
   }
}
