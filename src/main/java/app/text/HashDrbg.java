/*
 * Hash-based random byte generator: update fills the caller's array and seeds itself lazily from
 * SecureRandom on first use. instantiate derives the state value and a constant key from seed
 * material through hashDerive. generate hashes successive increments of a copy of value for its
 * output, then advances value by adding a hash of value, the key and the reseed counter. addBytes
 * performs all state arithmetic as big-endian addition. A reseed is forced once the counter passes
 * 2^48 or when needsReseed is set.
 */
package app.text;
import nts.Codecs;
import nts.ErrorText;

import java.security.SecureRandom;

public class HashDrbg
  extends CharsetSpec
{
  public static final byte[] zeroByteArray = new byte[1];
  public static final byte[] oneByteArray = { 1 };
  public SecureRandom random = null;
  
  public Factory2 mac = null;
  
  public byte[] value;
  public byte[] key;
  public long reseedCounter = 0L;
  
  public int seedLengthInBits = 440;
  public int seedLength = 32;
  public byte[] personalizationString = null;
  public byte[] nonce = null;
  
  public boolean needsReseed = false;
  
  public HashDrbg()
    throws CodecException2
  {
    // The hash used everywhere is looked up once here; its output length sets the block size in
    // generate and hashDerive.
    this.mac = Codecs.lookupKey(ErrorText.xorDecode("", 0, 6, 59));
  }
  
  @Override
  public void update(byte[] data)
  {
    // An empty array needs no output and also skips the lazy seeding.
    if (data.length == 0) {
      return;
    }
    try
    {
      if (this.random == null)
      {
        this.random = new SecureRandom();
        // The first use seeds from seedLength fresh SecureRandom bytes, followed by
        // personalizationString and nonce.
        instantiate(randomBytes(), this.personalizationString, this.nonce, null);
      }
      generate(data, null);
    }
    catch (Exception e)
    {
      // Any failure, including the size cap in generate, surfaces as an unchecked CodecException
      // that carries the message.
      throw new CodecException(e.getMessage());
    }
  }
  
  public final void generate(byte[] out, byte[] additional)
    throws CodecException2
  {
    // Caps each request at 524288 bits, which is 65536 bytes.
    if (out.length * 8 > 524288) {
      throw new CodecException2(ErrorText.xorDecode("", 99, 19, 21));
    }
    // A reseed rebuilds value and key from the old value, fresh random bytes and any additional
    // input, and restarts the counter at 1.
    if ((this.reseedCounter > 281474976710656L) || (this.needsReseed))
    {
      byte[] newSeed = new byte[this.seedLength];
      this.random.nextBytes(newSeed);
      instantiate(oneByteArray, this.value, newSeed, additional);
    }
    byte[] tmp = new byte[1];
    // Additional input is mixed in by adding the hash of 0x02, value and that input to value.
    if (additional != null)
    {
      tmp[0] = 2;
      this.mac.reset();
      this.mac.update(tmp, 0, tmp.length);
      this.mac.update(this.value, 0, this.value.length);
      this.mac.write(additional, 0, additional.length);
      Codecs.getKeyBytes(this.mac);
      addBytes(this.value, this.mac.output);
    }
    int filledSize = out.length;
    // ctr is the rounded-up count of hash blocks: 40 bytes with 32-byte blocks gives (32 + 40 - 1)
    // / 32 = 2.
    int outLen = Codecs.getLength(this.mac) / 8;
    int total = outLen + filledSize - 1;
    int ctr = total / outLen;
    // Output comes from a copy, so value itself changes only in the update step after the loop.
    byte[] tmpV = new byte[this.value.length];
    System.arraycopy(this.value, 0, tmpV, 0, this.value.length);
    
    this.mac.reset();
    
    int leftOver = filledSize;
    filledSize = 0;
    for (int counter = 0; counter <= ctr; counter++)
    {
      int toCopy = outLen;
      // The last block is cut to what remains, so out is filled exactly.
      if (filledSize + toCopy > leftOver) {
        toCopy = leftOver - filledSize;
      }
      byte[] hashResult = this.mac.digest(tmpV);
      System.arraycopy(hashResult, 0, out, filledSize, toCopy);
      filledSize += toCopy;
      addBytes(tmpV, oneByteArray);
    }
    // Advances value by adding the hash of 0x03 and value, then key, then the low 32 bits of
    // reseedCounter as 4 big-endian bytes.
    tmp[0] = 3;
    this.mac.reset();
    this.mac.update(tmp, 0, tmp.length);
    this.mac.write(this.value, 0, this.value.length);
    
    tmp = new byte[4];
    tmp[0] = ((byte)(this.reseedCounter >> 24));
    tmp[1] = ((byte)(this.reseedCounter >> 16));
    tmp[2] = ((byte)(this.reseedCounter >> 8));
    tmp[3] = ((byte)this.reseedCounter);
    addBytes(this.value, this.mac.output);
    addBytes(this.value, this.key);
    addBytes(this.value, tmp);
    this.reseedCounter += 1;
  }
  
  public final byte[] randomBytes()
  {
    byte[] seed = new byte[this.seedLength];
    this.random.nextBytes(seed);
    return seed;
  }
  
  // Derives seedLengthInBits bits from the given inputs, one hash block per counter value.
  public final byte[] hashDerive(byte[] seed1, byte[] seed2, byte[] seed3, byte[] infoText)
    throws CodecException2
  {
    // With 440 bits, keyLen is 55 bytes; a 32-byte hash needs (55 + 31) / 32 = 2 blocks, and the
    // second is cut to 23 bytes.
    int mdLen = Codecs.getLength(this.mac) / 8;
    int bits = this.seedLengthInBits;
    int keyLen = bits / 8;
    int iterationCount = (keyLen + mdLen - 1) / mdLen;
    
    // Each block hashes a 5-byte prefix first, made of the block number followed by the bit count
    // in big-endian; null inputs are skipped.
    byte[] counter = new byte[5];
    byte[] out = new byte[keyLen];
    
    int ctr = 1;
    int offset = 0;
    for (ctr = 1; ctr <= iterationCount; ctr++)
    {
      counter[0] = ((byte)ctr);
      bits = this.seedLengthInBits;
      counter[1] = ((byte)(bits >> 24));
      counter[2] = ((byte)(bits >> 16));
      counter[3] = ((byte)(bits >> 8));
      counter[4] = ((byte)bits);
      
      this.mac.reset();
      
      this.mac.update(counter, 0, counter.length);
      if (seed1 != null) {
        this.mac.update(seed1, 0, seed1.length);
      }
      if (seed2 != null) {
        this.mac.update(seed2, 0, seed2.length);
      }
      if (seed3 != null) {
        this.mac.update(seed3, 0, seed3.length);
      }
      if (infoText != null) {
        this.mac.update(infoText, 0, infoText.length);
      }
      int toCopy;
      // Only toCopy bytes of each block are kept, so the result is exactly keyLen bytes long.
      if (offset + mdLen > keyLen) {
        toCopy = keyLen - offset;
      } else {
        toCopy = mdLen;
      }
      this.mac.write(BufferPool.emptyBytes, 0, 0);
      System.arraycopy(this.mac.output, 0, out, offset, toCopy);
      offset += toCopy;
    }
    return out;
  }
  
  // Adds "from" to "to" as big-endian unsigned numbers, in place.
  public final void addBytes(byte[] to, byte[] from)
  {
    // Works backwards from the last byte. Once from is used up, the carry keeps moving through to,
    // and a carry out of the first byte is dropped, so the sum wraps. from must not be longer than
    // to; for example, {00, FF} plus {01} gives {01, 00}.
    int carry = 0;
    for (int i = 1; i <= from.length; i++)
    {
      int res = (to[(to.length - i)] & 0xFF) + (from[(from.length - i)] & 0xFF) + carry;
      carry = res > 255 ? 1 : 0;
      to[(to.length - i)] = ((byte)res);
    }
    for (int i = from.length + 1; i <= to.length; i++)
    {
      int res = (to[(to.length - i)] & 0xFF) + carry;
      carry = res > 255 ? 1 : 0;
      to[(to.length - i)] = ((byte)res);
    }
  }
  
  public final void instantiate(byte[] personalisationString, byte[] aKey, byte[] seed, byte[] nonce)
    throws CodecException2
  {
    // value hashes the four inputs in this order; key is then derived from a single 0x00 byte
    // followed by value.
    this.value = hashDerive(personalisationString, aKey, seed, nonce);
    byte[] subV0 = zeroByteArray;
    byte[] tmp = hashDerive(subV0, this.value, null, null);
    this.key = tmp;
    this.reseedCounter = 1;
  }
}
