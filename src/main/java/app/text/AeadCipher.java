/*
 * Authenticated stream encryption that pairs a ChaCha-style keystream with a Poly1305 tag, run as
 * a small state machine through the phase field. init or reinit stores the per-message settings
 * and sets phase to 0. On its first call for a message, processData derives the one-time MAC key
 * from the first 64 keystream bytes and authenticates the associated data, which moves phase to 2.
 * It then transforms the payload and feeds the ciphertext side to the MAC. doFinal runs one
 * processData pass, adds padding and the two lengths, and finishes the tag. It then checks the tag
 * when decrypting or writes it into macTag when encrypting, and resets phase to 0.
 */
package app.text;

public class AeadCipher
{
  public ChaChaEngine chachaEngine = new ChaChaEngine();
  public Poly1305Mac poly1305 = new Poly1305Mac();
  
  /**
   * 0 means no MAC key has been derived for this message yet, 1 means the associated data has been
   * absorbed, and 2 means payload may be processed.
   */
  public int phase = 0;
  /**
   * Payload length so far, used for the final zero padding and as the second length field of the
   * tag.
   */
  public long bytesProcessed = 0L;
  public boolean encrypting = true;
  public byte[] macTag = new byte[16];
  /**
   * Tag size in bits; encryption copies macSize / 8 bytes of the computed tag, so 128 gives 16.
   */
  public int macSize = 128;
  public byte[] associatedData = null;
  public byte[] nonce = null;
  public byte[] key = null;
  public long counter = 0L;
  /**
   * When true, neither the associated data nor the payload is padded to 16 bytes, and the two
   * length fields are left out of the tag.
   */
  public boolean skipPadding = false;
  
  public AeadCipher()
  {
    this.chachaEngine.reset();
    this.poly1305.reset();
    this.phase = 0;
    this.bytesProcessed = 0L;
    this.encrypting = true;
    this.macTag = new byte[16];
    this.macSize = 128;
    this.associatedData = null;
    this.nonce = null;
    this.key = null;
    this.counter = 0L;
    this.skipPadding = false;
  }
  
  /**
   * Starts a fresh message; the key and start counter set here persist, while reinit replaces only
   * the per-message values.
   */
  public void init(byte[] key, byte[] nonce, byte[] associatedData, byte[] mac, int macSize, long initialCounter, boolean forEncryption)
  {
    this.key = key;
    this.nonce = nonce;
    this.associatedData = associatedData;
    this.macTag = mac;
    this.macSize = macSize;
    this.counter = initialCounter;
    this.encrypting = forEncryption;
    this.poly1305.reset();
    this.bytesProcessed = 0L;
    this.phase = 0;
  }
  
  /**
   * Keeps the key and counter from init.
   */
  public void reinit(byte[] nonce, byte[] associatedData, byte[] mac, int macSize)
  {
    this.nonce = nonce;
    this.associatedData = associatedData;
    this.macTag = mac;
    this.macSize = macSize;
    this.chachaEngine.reset();
    
    this.poly1305.reset();
    this.bytesProcessed = 0L;
    this.phase = 0;
  }
  
  public byte[] doFinal(byte[] source, int offset, int length)
    throws Exception
  {
    byte[] macTag = this.macTag;
    boolean encrypting = this.encrypting;
    // Rejects a range that runs past the source; the payload is copied into buff, so the engine
    // never receives the caller's array.
    if (offset + length > source.length) {
      throw new Exception(Messages.formatTripleL(18, 58, 109));
    }
    byte[] buff = new byte[length];
    System.arraycopy(source, offset, buff, 0, length);
    
    byte[] result = processData(buff, encrypting);
    if (this.phase != 2) {
      throw new CodecException2(Messages.formatTripleL(76, 17, 68));
    }
    // Zero-pads the payload to a 16-byte boundary, so 20 bytes leaves remainder 4 and gets 12
    // zeros. It then MACs the associated data length and the payload length, each as 8
    // little-endian bytes.
    if (!this.skipPadding)
    {
      byte[] lengthEncoding = new byte[8];
      int remainderBlockSize = (int)(this.bytesProcessed % 16L);
      if (remainderBlockSize > 0)
      {
        int unfilledBlockSize = 16 - remainderBlockSize;
        byte[] unfilledBlock = new byte[unfilledBlockSize];
        this.poly1305.update(unfilledBlock, 0, unfilledBlockSize);
      }
      encodeLong(lengthEncoding, this.associatedData.length);
      this.poly1305.update(lengthEncoding, 0, 8);
      
      encodeLong(lengthEncoding, this.bytesProcessed);
      this.poly1305.update(lengthEncoding, 0, 8);
    }
    Poly1305Mac mac = this.poly1305;
    // A partial last block gets a 1 byte after its data and zeros after that before it is
    // absorbed.
    if (mac.byteCount > 0)
    {
      byte[] buffer = mac.blockBuffer;
      buffer[(mac.byteCount++)] = 1;
      for (int i = mac.byteCount; i < 16; i++) {
        mac.blockBuffer[i] = 0;
      }
      mac.processBlocks(mac.blockBuffer, 16, 0, 0, mac);
    }
    int[] accumulator = mac.k;
    
    // final reduction of the accumulator, then adding the second key half
    long t0 = (accumulator[0] & 0xFFFFFFFFL) + 5L;
    long t1 = (accumulator[1] & 0xFFFFFFFFL) + (t0 >> 32);
    long t2 = (accumulator[2] & 0xFFFFFFFFL) + (t1 >> 32);
    long t3 = (accumulator[3] & 0xFFFFFFFFL) + (t2 >> 32);
    int t4 = accumulator[4] + (int)(t3 >> 32);
    
    // t4 >> 2 is 1 only when adding 5 carried into bit 130, that is when the accumulator was at
    // least 2^130 - 5. The mask then takes the t words, which are the accumulator minus that
    // modulus; otherwise the accumulator is kept. Only the low 128 bits survive.
    int mask = -(t4 >> 2);
    accumulator[0] = ((int)t0 & mask | accumulator[0] & (mask ^ 0xFFFFFFFF));
    accumulator[1] = ((int)t1 & mask | accumulator[1] & (mask ^ 0xFFFFFFFF));
    accumulator[2] = ((int)t2 & mask | accumulator[2] & (mask ^ 0xFFFFFFFF));
    accumulator[3] = (accumulator[3] & (mask ^ 0xFFFFFFFF) | (int)t3 & mask);
    
    // Adds the second key half word by word with carry; the carry out of word 3 is dropped, so the
    // tag is the sum modulo 2^128.
    int[] keyWords = mac.pFixedParts;
    long sum0 = (accumulator[0] & 0xFFFFFFFFL) + (keyWords[0] & 0xFFFFFFFFL);
    accumulator[0] = ((int)sum0);
    
    long sum1 = (accumulator[1] & 0xFFFFFFFFL) + (sum0 >> 32) + (keyWords[1] & 0xFFFFFFFFL);
    accumulator[1] = ((int)sum1);
    
    long sum2 = (accumulator[2] & 0xFFFFFFFFL) + (sum1 >> 32) + (keyWords[2] & 0xFFFFFFFFL);
    accumulator[2] = ((int)sum2);
    
    long sum3 = (accumulator[3] & 0xFFFFFFFFL) + (sum2 >> 32) + (keyWords[3] & 0xFFFFFFFFL);
    accumulator[3] = ((int)sum3);
    
    // Serialises the four words little-endian, with the lowest byte of word 0 first.
    byte[] output = new byte[16];
    int offSet = 0;
    int index = 0;
    while (offSet < 16)
    {
      int word = accumulator[(index++)];
      output[(offSet++)] = ((byte)(word & 0xFF));
      output[(offSet++)] = ((byte)(word >> 8 & 0xFF));
      output[(offSet++)] = ((byte)(word >> 16 & 0xFF));
      output[(offSet++)] = ((byte)(word >> 24 & 0xFF));
    }
    mac.mac = output;
    mac.mac = mac.mac;
    // Decryption throws on a missing or mismatched tag; the payload has already been transformed
    // into result before this check.
    if (!encrypting)
    {
      if ((macTag == null) || (macTag.length == 0)) {
        throw new CodecException2(
          Messages.formatTripleL(93, 15, 37));
      }
      if (!Base64Codec.bytesEqual(macTag, this.poly1305
        .getMac())) {
        throw new CodecException(2001, 
          Messages.formatTripleL(108, 38, 74));
      }
    }
    else
    {
      // Without a supplied buffer, one of macSize / 8 bytes is allocated; a supplied buffer must
      // hold at least that many bytes.
      if (this.macTag == null) {
        this.macTag = new byte[this.macSize / 8];
      }
      System.arraycopy(this.poly1305
        .getMac(), 0, this.macTag, 0, this.macSize / 8);
    }
    this.phase = 0;
    return result;
  }
  
  public final byte[] processData(byte[] in, boolean aSync)
    throws Exception
  {
    // Setup runs once per message: keystream bytes 0-15 become r and bytes 16-31 become the key
    // half added at the end.
    if (this.phase != 2)
    {
      long startCounter = counter;
      
      byte[] sharedBytes = new byte[64];
      chachaEngine.init(key, nonce, startCounter);
      chachaEngine.process(sharedBytes);
      poly1305.decodeWords(sharedBytes, 0, 16, poly1305.r);
      poly1305.decodeWords(sharedBytes, 16, 16, poly1305.pFixedParts);
      // Clears the bits that Poly1305 needs to be zero in r: the top four bits of every word and
      // the low two bits of words 1 to 3.
      poly1305.r[0] &= 0xFFFFFFF;
      poly1305.r[1] &= 0xFFFFFFC;
      poly1305.r[2] &= 0xFFFFFFC;
      poly1305.r[3] &= 0xFFFFFFC;
      phase = 0;
      // Associated data must not be null; 20 bytes of it gets 12 zero bytes of padding.
      int remLen = associatedData.length % 16;
      poly1305.update(associatedData, 0, associatedData.length);
      if ((remLen > 0) && (!skipPadding))
      {
        int filler_len = 16 - remLen;
        byte[] filler_block = new byte[filler_len];
        poly1305.update(filler_block, 0, filler_len);
      }
      this.phase = 1;
    }
    if (this.phase == 1) {
      this.phase = 2;
    }
    if (this.phase != 2) {
      throw new CodecException2(
        Messages.formatTripleL(0, 18, 54));
    }
    // A null payload counts as zero bytes.
    if (in == null) {
      in = new byte[0];
    }
    this.bytesProcessed += in.length;
    // With aSync true the data is transformed first and the output is then MACed; with false the
    // input is MACed and then transformed, so the MAC always sees the ciphertext.
    if (aSync)
    {
      chachaEngine.process(in);
      poly1305.update(in, 0, in.length);
    }
    else
    {
      poly1305.update(in, 0, in.length);
      chachaEngine.process(in);
    }
    return in;
  }
  
  /**
   * Writes a as 8 little-endian bytes, the low 32 bits first and then hi; for example, 300 gives
   * 2C 01 00 00 00 00 00 00.
   */
  public static void encodeLong(byte[] out, long a)
  {
    int hi = (int)(a >> 32);
    if ((out == null) || (out.length < 8)) {
      out = new byte[8];
    }
    int index = 0;
    for (int i = 0; i < 4; i++) {
      out[(index++)] = ((byte)(int)(a >> i * 8));
    }
    for (int i = 0; i < 4; i++) {
      out[(index++)] = ((byte)(hi >> i * 8));
    }
  }
}
