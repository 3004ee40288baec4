/*
 * Computes a SHA-256 digest incrementally. update copies bytes into the 64-byte buffer and calls
 * processBlock each time it fills, and processBlock folds that block into the eight-word state and
 * empties the buffer. digest pads the last block with the bit count kept in lengthHigh and
 * lengthLow, then emits the state as 32 big-endian bytes. reset restores the initial values so new
 * data can be hashed.
 */
package app.text;

import nts.ErrorText;

/**
 * SHA-256 хэш тооцоолно.
 */
public class Sha256Digest extends Factory2 {

  //--- 64 ROUNDS -------------------------------------------------------------------------------
  /**
   * Round Constants
   */
  public static final int[] ROUND_CONSTANTS = {
    0x428A2F98, 0x71374491, 0xB5C0FBCF, 0xE9B5DBA5,
    0x3956C25B, 0x59F111F1, 0x923F82A4, 0xAB1C5ED5,
    0xD807AA98, 0x12835B01, 0x243185BE, 0x550C7DC3,
    0x72BE5D74, 0x80DEB1FE, 0x9BDC06A7, 0xC19BF174,
    0xE49B69C1, 0xEFBE4786, 0x0FC19DC6, 0x240CA1CC,
    0x2DE92C6F, 0x4A7484AA, 0x5CB0A9DC, 0x76F988DA,
    0x983E5152, 0xA831C66D, 0xB00327C8, 0xBF597FC7,
    0xC6E00BF3, 0xD5A79147, 0x06CA6351, 0x14292967,
    0x27B70A85, 0x2E1B2138, 0x4D2C6DFC, 0x53380D13,
    0x650A7354, 0x766A0ABB, 0x81C2C92E, 0x92722C85,
    0xA2BFE8A1, 0xA81A664B, 0xC24B8B70, 0xC76C51A3,
    0xD192E819, 0xD6990624, 0xF40E3585, 0x106AA070,
    0x19A4C116, 0x1E376C08, 0x2748774C, 0x34B0BCB5,
    0x391C0CB3, 0x4ED8AA4A, 0x5B9CCA4F, 0x682E6FF3,
    0x748F82EE, 0x78A5636F, 0x84C87814, 0x8CC70208,
    0x90BEFFFA, 0xA4506CEB, 0xBEF9A3F7, 0xC67178F2
  };


  // ========================================================================================
  // Stored state
  public int[] state = new int[8];          // α 

  // Buffered data
  public int bufferLength = 0;
  /**
   * Stays below 64 between calls, because a full buffer is processed at once.
   */
  public byte[] buffer = new byte[64];      // 64 Байт. (8*64=512). Одоогийн блок дотор чихэрхэлж байгаа байтуудыг бөөцлөж буй буфер

  // Length of all data (without padding)
  public int lengthHigh = 0;
  /**
   * lengthHigh and lengthLow are the high and low halves of a 64-bit count of message bits, and
   * each byte adds 8 to lengthLow.
   */
  public int lengthLow = 0;

  // Flags
  public boolean finished = false;
  /**
   * Set when the 64-bit bit count wraps to zero, after which the update loop takes no more bytes
   * until reset.
   */
  public boolean overflowed = false;


  // ======================== constructor ===========================================================
  public Sha256Digest() {
    super();
    digestBits = 8 * 32; // 256
    // Calling reset here loads the initial hash values, so a new object is ready for update at
    // once.
    reset();
  }


  //======== clone =========================================================================================
  @Override
  public Object clone() throws CloneNotSupportedException {
    Sha256Digest retVal = (Sha256Digest)new Sha256Digest();
    // copyTo copies arrays element by element, so the clone shares no arrays with this object and
    // each can be fed different further input.
    this.copyTo(retVal);
    return retVal;
  }


  //======== copyTo ========================================================================================
  public void copyTo(Sha256Digest paddingFilter) {
    // Copy α
    for(int i=0; i<this.state.length; i++)
      paddingFilter.state[i] = this.state[i];

    // Copy buffered data
    paddingFilter.bufferLength = this.bufferLength;
    for(int i=0; i<this.buffer.length; i++)
      paddingFilter.buffer[i] = this.buffer[i];

    // Copy length of all data
    paddingFilter.lengthHigh = this.lengthHigh;
    paddingFilter.lengthLow = this.lengthLow;

    // Copy flags
    paddingFilter.finished = this.finished;
    paddingFilter.overflowed = this.overflowed;
  } // copyTo


  // ======== digest ==========================================================================================
  @Override
  public byte[] digest() {
    // Нэг л удаа гүйцэтгэгдэнэ
    if(!finished) {

      //--- Padding --------------------------------------------------------------------------
      if(bufferLength > 55) {
        // More than 55 buffered bytes leave no room for the 0x80 marker plus the 8 length bytes.
        // For 60 bytes, the marker goes at 60, bytes 61 to 63 are zeroed, and that block is
        // processed. A second block of 56 zeros plus the length then follows.
        buffer[bufferLength++] = (byte)0x80;
        while(bufferLength < 64) buffer[bufferLength++] = 0;
        processBlock();
        while(bufferLength < 56) buffer[bufferLength++] = 0;
      } else {
        // For the 3-byte input "abc", the marker lands at index 3 and indexes 4 to 55 are zero.
        buffer[bufferLength++] = (byte)0x80;
        while(bufferLength < 56) buffer[bufferLength++] = 0;
      }

      // Length as 64 bit value
      buffer[56] = (byte)(lengthHigh >>> 24);
      buffer[57] = (byte)(lengthHigh >>> 16);
      buffer[58] = (byte)(lengthHigh >>> 8);
      buffer[59] = (byte)(lengthHigh);
      // lengthLow fills bytes 60 to 63, most significant first, so "abc" gives 0, 0, 0, 24 here.
      buffer[60] = (byte)(lengthLow >>> 24);
      buffer[61] = (byte)(lengthLow >>> 16);
      buffer[62] = (byte)(lengthLow >>> 8);
      buffer[63] = (byte)(lengthLow);

      //--- Constructing digest (result = 32 байт) -------------------------------------------
      processBlock();

      for(int i=0; i<buffer.length; i++) buffer[i] = 0; // Байт бүрийг = 0
      lengthLow = 0;
      lengthHigh = 0;
      // Later calls skip the padding and re-serialise the unchanged state, so they return equal
      // bytes.
      finished = true;
    } // if !finished

    // Үр дүн = 4 байт * 8  = 32 байт
    result = new byte[digestBits / 8];
    for(int i=0; i<result.length; i++) {
      // Byte i comes from word i >>> 2, most significant byte first. For i = 5 the shift is (3 -
      // 1) * 8 = 16, giving the second byte of state[1].
      result[i] = (byte)(state[i >>> 2] >>> ((3 - (i & 0x3)) << 3));
    }
    return result;
  } // digest


  // ======== reset ===========================================================================================
  @Override
  public void reset() {
    // Reset length
    lengthLow = 0;
    lengthHigh = 0;

    bufferLength = 0;

    state[0] = 0x6A09E667;
    state[1] = 0xBB67AE85;
    state[2] = 0x3C6EF372;
    state[3] = 0xA54FF53A;
    state[4] = 0x510E527F;
    state[5] = 0x9B05688C;
    state[6] = 0x1F83D9AB;
    state[7] = 0x5BE0CD19;

    // Reset flags
    finished = false;
    overflowed = false;
  } // reset


  //======== processBlock ====================================================================================
  /**
   * Буфер дэх нэг блокийг шингээнэ.
   */
  public final void processBlock() {
    //--- 64 ROUNDS -------------------------------------------------------------------------------
    int[] buffer32 = new int[64];
    // The first 16 schedule words are the block read as big-endian groups of four bytes, and each
    // mask removes the sign extension a byte gets when widened to int.
    int i;

    // Initialize buffer32
    for(i=0; i<16; i++)
      buffer32[i] = (buffer[i * 4] << 24 & 0xFF000000) | (buffer[i * 4 + 1] << 16 & 0x00FF0000) |
      (buffer[i * 4 + 2] << 8 & 0x0000FF00) | (buffer[i * 4 + 3] & 0x000000FF);
    // Words 16 to 63 mix word i-15 (rotations 7 and 18, shift 3) and word i-2 (rotations 17 and
    // 19, shift 10) with words i-16 and i-7. All additions wrap modulo 2^32.
    for(i=16; i<64; i++)
      buffer32[i] = buffer32[i - 16] + (rotateRight(buffer32[i - 15], 7) ^ rotateRight(buffer32[i - 15], 18) ^
          (buffer32[i - 15] >>> 3)) + buffer32[i - 7] + (rotateRight(buffer32[i - 2], 17) ^ rotateRight(buffer32[i - 2], 19) ^
              (buffer32[i - 2] >>> 10));

    int a = state[0], b = state[1], c = state[2], d = state[3], e = state[4], f = state[5], g = state[6], h = state[7];
    int T1, T2;

    for(i=0; i<64; i++) {
      // The choice term takes each bit from f where e has a 1 and from g where e has a 0.
      T1 = h + (rotateRight(e, 6) ^ rotateRight(e, 11) ^ rotateRight(e, 25)) + ((e & f) ^ ((~e) & g)) + ROUND_CONSTANTS[i] +
      buffer32[i];
      T2 = (rotateRight(a, 2) ^ rotateRight(a, 13) ^ rotateRight(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
      // Each round moves the variables down one place, and only a and e receive newly computed
      // values.
      h = g; g = f; f = e; e = d + T1; d = c; c = b; b = a; a = T1 + T2;
    }

    //--- Adding 64 ROUNDS to Alpha -----------------------------------------------------
    state[0] += a; state[1] += b; state[2] += c; state[3] += d;
    state[4] += e; state[5] += f; state[6] += g; state[7] += h;

    // Reseting buffer
    bufferLength = 0;
  } // processBlock


  //======== update =========================================================================
  /**
   * Өгөгдлийг буферт нэмж, блок дүүрэх бүрт шингээнэ.
   */
  @Override
  public void update(byte[] buffer2, int offset, int bufferSize) {
    // A bufferSize of zero or less adds nothing.
    if(buffer2==null)
      throw new IllegalOptionException(ErrorText.xorDecode("koym", 0, 4, 11));

    // Main update loop
    while( (bufferSize > 0) && !overflowed ) {
      buffer[bufferLength++] = buffer2[offset++];

      // Update counters
      if( (lengthLow += 8) == 0 ) {
        // When lengthLow wraps to 0, the carry goes into lengthHigh. For example, 0xFFFFFFF8 plus
        // 8 gives 0 and increments lengthHigh.
        if( (++lengthHigh) == 0 )
          overflowed = true;
      }

      bufferSize--;
      // processBlock sets bufferLength back to 0, so the next byte starts a new block.
      if( bufferLength == 64)
        processBlock();  // Нэг блок дүүрч байна
    }
  } // update


  //======== rotateRight ======================================================================
  public final int rotateRight(int val, int bitCount) {
    // For example, rotateRight(1, 1) moves the low bit to the top and gives 0x80000000.
    return ((val << (32 - bitCount)) | (val >>> bitCount));
  }


}
