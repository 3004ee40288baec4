/*
 * RSA-style encryption, decryption, signing and verification over BigInteger key numbers held in
 * public fields. initKey loads those numbers first and derives any missing CRT values, though the
 * fields may also be set directly. encryptRaw and decryptRaw are the two modular exponentiations.
 * Every padded operation builds or checks a block and passes it through one of them: OAEP and
 * block-type-2 padding for encryption, block-type-1 and PSS for signatures, where signing uses
 * decryptRaw and verifying uses encryptRaw. Hash choice comes through getDigest or getDigestInfo,
 * and mask bytes come from KeystreamGenerator.
 */
package nts;
import app.text.Base64Codec;
import app.text.CodecException2;
import app.text.CrtPrivateKey;
import app.text.Factory2;
import app.text.IllegalOptionException;
import app.text.KeySpec2;
import app.text.KeystreamGenerator;
import app.text.StringTable;

import java.math.BigInteger;

public class PlainOptions extends CipherBase{
  /**
   * Fixed hash outputs chosen by byte length (20, 28, 32, 48 or 64) as the label hash when OAEP
   * runs with a null or empty label; any other length falls back to the 20-byte table.
   */
  public static final byte[] sha1EmptyDigest = {
    (byte)0xda,0x39,(byte)0xa3,(byte)0xee,0x5e,0x6b,0x4b,0x0d,
    0x32,0x55,(byte)0xbf,(byte)0xef,(byte)0x95,0x60,0x18,(byte)0x90,
    (byte)0xaf,(byte)0xd8,0x07,0x09
  };
  public static final byte[] sha224EmptyDigest = {
    (byte)0xd1,0x4a,0x02,(byte)0x8c,0x2a,0x3a,0x2b,(byte)0xc9,0x47,0x61,
    0x02,(byte)0xbb,0x28,(byte)0x82,0x34,(byte)0xc4,0x15,(byte)0xa2,
    (byte)0xb0,0x1f,(byte)0x82,(byte)0x8e,(byte)0xa6,0x2a,(byte)0xc5,(byte)0xb3,
    (byte)0xe4,0x2f
  };
  public static final byte[] sha256EmptyDigest = {
    (byte)0xe3,(byte)0xb0,(byte)0xc4,0x42,(byte)0x98,(byte)0xfc,0x1c,0x14,
    (byte)0x9a,(byte)0xfb,(byte)0xf4,(byte)0xc8,(byte)0x99,0x6f,(byte)0xb9,0x24,
    0x27,(byte)0xae,0x41,(byte)0xe4,0x64,(byte)0x9b,(byte)0x93,0x4c,
    (byte)0xa4,(byte)0x95,(byte)0x99,0x1b,0x78,0x52,(byte)0xb8,0x55
  };
  public static final byte[] sha384EmptyDigest = {
    0x38,(byte)0xb0,0x60,(byte)0xa7,0x51,(byte)0xac,(byte)0x96,0x38,
    0x4c,(byte)0xd9,0x32,0x7e,(byte)0xb1,(byte)0xb1,(byte)0xe3,0x6a,
    0x21,(byte)0xfd,(byte)0xb7,0x11,0x14,(byte)0xbe,0x07,0x43,
    0x4c,0x0c,(byte)0xc7,(byte)0xbf,0x63,(byte)0xf6,(byte)0xe1,(byte)0xda,
    0x27,0x4e,(byte)0xde,(byte)0xbf,(byte)0xe7,0x6f,0x65,(byte)0xfb,
    (byte)0xd5,0x1a,(byte)0xd2,(byte)0xf1,0x48,(byte)0x98,(byte)0xb9,0x5b
  };
  public static final byte[] sha512EmptyDigest = {
    (byte)0xcf,(byte)0x83,(byte)0xe1,0x35,0x7e,(byte)0xef,(byte)0xb8,(byte)0xbd,
    (byte)0xf1,0x54,0x28,0x50,(byte)0xd6,0x6d,(byte)0x80,0x07,
    (byte)0xd6,0x20,(byte)0xe4,0x05,0x0b,0x57,0x15,(byte)0xdc,
    (byte)0x83,(byte)0xf4,(byte)0xa9,0x21,(byte)0xd3,0x6c,(byte)0xe9,(byte)0xce,
    0x47,(byte)0xd0,(byte)0xd1,0x3c,0x5d,(byte)0x85,(byte)0xf2,(byte)0xb0,
    (byte)0xff,(byte)0x83,0x18,(byte)0xd2,(byte)0x87,0x7e,(byte)0xec,0x2f,
    0x63,(byte)0xb9,0x31,(byte)0xbd,0x47,0x41,0x7a,(byte)0x81,
    (byte)0xa5,0x38,0x32,0x7a,(byte)0xf9,0x27,(byte)0xda,0x3e
  };
  /**
   * Prefix tables that go before the digest in block-type-1 signature blocks; getDigestInfo picks
   * one by name, and padSigningBlock and verify read the last byte of the chosen table as the
   * required data length.
   */
  public static final byte[] md2DigestInfo = {
      48, 32, 48, 12,
      6,8,42,(byte)0x86,(byte)0x48,(byte)0x86,(byte)0xf7,13,2,2,5,0,4,16
  };
  public static final byte[] md5DigestInfo = {
      48,32,48,12,
      6,8,42,(byte)0x86,(byte)0x48,(byte)0x86,(byte)0xf7,13,
      2,5,5,0,4,16
  };
  public static final byte[] sha1DigestInfo = {
      48,33,48,9,6,5,43,14,3,2,26,5,0,4,20 
  };
  
  public static final byte[] sha256DigestInfo = {
      48,49,48,13,6,9,96,(byte)0x86,72,1,101,3,4,2,1,5,0,4,32  
  };
    
  public static final byte[] sha384DigestInfo = {
      48,65,48,13,6,9,96,(byte)0x86,72,1,101,3,4,2,2,5,0,4,48 
  };
  public static final byte[] sha512DigestInfo = {
      48,81,48,13,6,9,96,(byte)0x86,72,1,101,3,4,2,3,5,0,4,64 
  };
  public static final byte[] sha224DigestInfo = {
      48,45,48,13,6,9,96,(byte)0x86,72,1,101,3,4,2,4,5,0,4,28  
  };
  public static final byte[] ripemd160DigestInfo = {
      48,33,48,9,6,5,43,36,3,2,1,5,0,4,20 
  };
  
  /**
   * Single-byte marker that getDigestInfo returns for one name; padSigningBlock and verify
   * recognise it by reference identity and then write or expect no prefix bytes, only extra 0xFF
   * padding, while its one byte still sets the required data length.
   */
  public static final byte[] noLabel = {0x24};
  public static final byte[] emptyBytes = new byte[0];
  /**
   * Shared message for every block-type-2 decryption failure, so all failing checks throw the same
   * text.
   */
  public static final String decryptionError=StringTable.get(0, 126, 51);
  
  /**
   * Key numbers filled by initKey; decryptRaw takes its CRT path only when both primes, both CRT
   * exponents and the coefficient are all set.
   */
  public BigInteger modulus = null;
  public BigInteger publicExponent = null;
  public BigInteger privateExponent = null;
  public BigInteger prime1 = null;
  public BigInteger prime2 = null;
  public BigInteger crtCoefficient = null;
  public BigInteger exponent1 = null;
  public BigInteger exponent2 = null;
  /**
   * When true, initKey rejects a modulus whose bit length Codecs.isValidKeySize reports invalid
   * for blockParams.
   */
  public boolean strictKeySize = false;
  
  /**
   * keyBits starts at 1024, so encryptRaw pads to 128 bytes until initKey replaces it with the
   * modulus bit length.
   */
  public PlainOptions() {
    keyBits = 1024;
    blockParams = new KeySpec2[] {
        new KeySpec2(384, 4096, 8)
    };
  }
  
  /**
   * Upper-cases the name and maps it to its prefix table; null selects the same table as the first
   * name, and an unknown name throws CodecException2. The arrays returned are the shared static
   * ones, which is what lets callers compare against noLabel with != and means changing an element
   * changes it for every later call.
   */
  public static byte[] getDigestInfo(String digestName) throws CodecException2 {
    if (digestName != null) 
      digestName = digestName.toUpperCase();
    if (digestName == null || digestName.equals(StringTable.get(143, 4, 52)))
      return sha1DigestInfo;
    if (digestName.equals(StringTable.get(147, 3, 111)))
      return md5DigestInfo;
    else if (digestName.equals(StringTable.get(150, 3, 31)))
      return md2DigestInfo;
    else if (digestName.equals(StringTable.get(153, 6, 27)))
      return sha256DigestInfo;
    else if (digestName.equals(StringTable.get(159, 6, 57)))
      return sha384DigestInfo;
    else if (digestName.equals(StringTable.get(165, 6, 17)))
      return sha512DigestInfo;
    else if (digestName.equals(StringTable.get(171, 6, 96)))
      return sha224DigestInfo;
    else if (digestName.equals(StringTable.get(177, 9, 53)) || digestName.equals(StringTable.get(186, 10, 0)))
      return ripemd160DigestInfo;
    else if (digestName.equals(StringTable.get(196, 7, 93)))
      return noLabel;
    throw new CodecException2(StringTable.get(203, 17, 42));
  }
  
  /**
   * Raises the input, read as an unsigned big-endian number, to publicExponent modulo modulus,
   * then left-pads with zeros to keyBits >> 3 bytes because a small result has fewer bytes.
   * Example: keyBits 2048 and a 254-byte result give two leading zeros and 256 bytes; longer
   * results are returned as they are.
   */
  public final byte[] encryptRaw(byte[] inputBytes) throws CodecException2 {
    if (modulus == null || publicExponent == null) 
      throw new CodecException2(StringTable.get(244, 49, 96));
    byte[] encoded = Codecs.toUnsignedBytes(
        new BigInteger(1, inputBytes).modPow(this.publicExponent, this.modulus));
    if (encoded.length < (this.keyBits >> 3)) { 
      byte[] padded = new byte[(this.keyBits >> 3)];
      System.arraycopy(encoded, 0, padded, padded.length - encoded.length, encoded.length);
      encoded = padded;
    }
    return encoded;
  }
  
  /**
   * With useOAEP the message is OAEP-encoded using label, digest and mask generator; otherwise
   * block-type-2 padding is used and those three are ignored. Either way the block goes through
   * encryptRaw.
   */
  public byte[] encryptWithPadding(byte[] inputBytes, 
      boolean useOAEP, 
      byte[] label, 
      Object digestInstance, 
      String maskGenerator) throws CodecException2 {
    if (useOAEP) {
      if (inputBytes == null)
        throw new IllegalOptionException(StringTable.get(581, 3, 38));
      if (modulus == null)
        throw new CodecException2(StringTable.get(584, 23, 120));
      // Without digestInstance the hash length defaults to 160 bits and a label is hashed with
      // sha1Of.
      int hashBits = 160;
      Factory2 hash = null;
      if (digestInstance != null) {
        hash = getDigest(digestInstance);
        hashBits = Codecs.getLength(hash);
      }

      int ibc = (modulus.bitLength() + 7) / 8;
      // The message may take at most modulus bytes minus twice the hash length minus 2; a 1024-bit
      // modulus (ibc 128) with a 20-byte hash allows 128 - 40 - 2 = 86 bytes.
      if (inputBytes.length > ibc - (hashBits >> 3) * 2 - 2)
        throw new CodecException2(StringTable.get(607, 17, 59));
      // ee is the data block of label hash, zero fill, a 0x01 marker and the message; it is ibc -
      // hLen - 1 bytes long, so one zero byte and the seed fill the rest of the block.
      byte[] ee = new byte[ibc - (hashBits >> 3) - 1];
      byte[] lHash = null;
      if (label != null && label.length > 0) {
        if (hash != null)
          lHash = hash.hash(label);
        else
          lHash = sha1Of(label);
      }
      else {
        if (hashBits / 8 == 20)
          lHash = sha1EmptyDigest;
        else if (hashBits / 8 == 28)
          lHash = sha224EmptyDigest;
        else if (hashBits / 8 == 32)
          lHash = sha256EmptyDigest;
        else if (hashBits / 8 == 48)
          lHash = sha384EmptyDigest;
        else if (hashBits / 8 == 64)
          lHash = sha512EmptyDigest;
        else lHash = sha1EmptyDigest; 
      }
      System.arraycopy(lHash, 0, ee, 0, lHash.length);
      // The marker sits right before the message: for ibc 128, hLen 20 and a 10-byte message, cp =
      // 20 + (128 - 10 - 42) = 96, and the message fills 97..106, the last index of the 107-byte
      // block.
      int cp = (hashBits >> 3);
      cp += ((ibc - inputBytes.length - (hashBits >> 3) * 2 - 2));
      ee[cp] = 0x01;
      cp += 1;
      System.arraycopy(inputBytes, 0, ee, cp, inputBytes.length);
      KeystreamGenerator kg = new KeystreamGenerator();
      // A null or empty name keeps the generator's default mask function; a name it rejects
      // becomes a CodecException2 carrying the same message.
      if (!Base64Codec.isNullOrEmpty(maskGenerator))
        try {
          kg.setKeyName(maskGenerator);
        }
        catch (Exception ex) {
          throw new CodecException2(ex.getMessage());
        }
      // mask the data block with the seed, then the seed with the masked block
      byte[] s = Codecs.randomBytes((hashBits >> 3));
      int le = ee.length;
      byte[] m = kg.generateKeystream(s, le);
      for (int i = 0; i < le; i++) 
        ee[i] ^= m[i];
      // The seed is masked with keystream drawn from the already masked block, so decryption must
      // unmask the seed first and then the block.
      m = kg.generateKeystream(ee, (hashBits >> 3));
      for (int i = 0; i < (hashBits >> 3); i++)
        s[i] ^= m[i];
      // Final block is a zero byte, the masked seed and the masked block, 1 + 20 + 107 = 128 bytes
      // in the example above; the leading zero keeps the number below the modulus.
      byte[] eb = new byte[ibc];
      System.arraycopy(s, 0, eb, 1, (hashBits >> 3));
      System.arraycopy(ee, 0, eb, 1 + (hashBits >> 3), ee.length);
      return encryptRaw(eb);
    }
    else {
      if (inputBytes == null)
        throw new IllegalOptionException(StringTable.get(624, 3, 106));
      if (modulus == null) 
        throw new CodecException2(StringTable.get(627, 23, 27));
      int  mbc = (modulus.bitLength()+7)/8;
      // Block-type-2 layout needs 11 bytes of overhead (0x00, 0x02, at least eight padding bytes,
      // a zero separator), so a 1024-bit modulus allows up to 117 bytes. eb[0] stays 0 from
      // allocation.
      if (inputBytes.length > mbc - 11)
        throw new CodecException2(StringTable.get(650, 17, 38));
      // block type 2: random non-zero padding bytes
      byte[] eb = new byte[mbc];
      eb[1] = 0x02;
      Codecs.fillRandomRange(eb, 2, mbc - inputBytes.length - 3);
      // Any zero the random fill left in the padding becomes 0x01, so the first zero after index 1
      // is the separator at mbc - len - 1, which the loop leaves at 0.
      for (int i = 2; i < mbc - inputBytes.length - 1; i++) {
        if (eb[i] == 0) eb[i] = 0x01;
      }
      System.arraycopy(inputBytes, 0, eb, mbc - inputBytes.length, inputBytes.length);
      return encryptRaw(eb);
    }
  }
  
  /**
   * A String is resolved through Codecs.lookupKey and a Factory2 is used as given; null throws
   * IllegalOptionException and any other type IllegalArgumentException.
   */
  public static Factory2 getDigest(Object digestInstance) throws CodecException2 {
    if (digestInstance == null)
      throw new IllegalOptionException(StringTable.get(220, 4, 19));
    Factory2 hash;
    if (digestInstance instanceof String)
      hash = Codecs.lookupKey((String) digestInstance);
    else if (digestInstance instanceof Factory2)
      hash = (Factory2) digestInstance;
    else throw new IllegalArgumentException(StringTable.get(224, 20, 57));
    return hash;
  }
  
  /**
   * Hashes a label with the JDK SHA-1 MessageDigest when no digest object was given; a missing
   * algorithm becomes CodecException2.
   */
  private static byte[] sha1Of(byte[] data) throws CodecException2 {
    try {
      return java.security.MessageDigest.getInstance("SHA-1").digest(data);
    }
    catch (java.security.NoSuchAlgorithmException ex) {
      throw new CodecException2(ex.getMessage());
    }
  }
  
  /**
   * Applies the private operation. It needs either privateExponent with modulus or both primes
   * with crtCoefficient, but the CRT branch also needs both CRT exponents; without them it falls
   * back to privateExponent and modulus and throws if either is missing.
   */
  public final byte[] decryptRaw(byte[] data) throws CodecException2 {
    if ((privateExponent == null || modulus == null) &&
        (this.prime1 == null || this.prime2 == null || this.crtCoefficient == null))
      throw new CodecException2(StringTable.get(293, 50, 66));
    byte[] decoded;
    BigInteger input = new BigInteger(1, data);
    if (this.exponent1 != null && this.exponent2 != null &&
        this.prime1 != null && this.prime2 != null &&
        this.crtCoefficient != null) {
      // Chinese remainder theorem
      BigInteger m = input.modPow(this.exponent1, this.prime1);
      BigInteger n = input.modPow(this.exponent2, this.prime2);
      // Recombination with coefficient = prime2^-1 mod prime1, as initKey derives it: h = (m -
      // n)·coeff mod prime1 and k = prime2·h + n is the result modulo prime1·prime2; mod keeps h
      // non-negative when m < n.
      BigInteger h = m.subtract(n).multiply(this.crtCoefficient).mod(this.prime1);
      BigInteger k = prime2.multiply(h).add(n);
      decoded = k.toByteArray();
    }
    else {
      if (privateExponent == null || modulus == null)
        throw new CodecException2(StringTable.get(343, 50, 73));
      decoded = input.modPow(privateExponent, modulus).toByteArray();
    }
    // toByteArray adds a zero sign byte when the top bit is set, so a value with top byte 0x9A
    // comes back as 00 9A ... and is cut to 9A ...; callers left-pad when they need a fixed
    // length.
    if (decoded[0] == 0) {
      byte[] fixed = new byte[decoded.length - 1];
      System.arraycopy(decoded, 1, fixed, 0, fixed.length);
      decoded = fixed;
    }
    return decoded;
  }
  
  /**
   * Reverses encryptWithPadding given the same useOAEP, label, digest and mask generator; it
   * returns the message or throws CodecException2.
   */
  public byte[] decryptWithPadding(byte[] inputBytes,
      boolean useOAEP,
      byte[] label, 
      Object digestInstance, 
      String maskGenerator) throws CodecException2 {
    if (useOAEP) {
      if (inputBytes == null)
        throw new IllegalOptionException(StringTable.get(393, 3, 16));
      if (modulus == null)
        throw new CodecException2(StringTable.get(396, 23, 112));
      int bits = 160;
      Factory2 hash = null;
      if (digestInstance != null) {
        hash = getDigest(digestInstance);
        bits = Codecs.getLength(hash);
      }
      int m = (bits >> 3) * 2;
      int k = (modulus.bitLength() + 7) / 8;
      // The modulus must hold a zero byte, the seed and at least a label hash plus one marker
      // byte, so k must be at least 2·hLen + 2.
      if (k < m + 2)
        throw new CodecException2(StringTable.get(419, 18, 15));
      byte[] tmpData = decryptRaw(inputBytes);
      if (tmpData.length > k)
        throw new CodecException2(StringTable.get(437, 27, 103));
      // decryptRaw drops leading zeros, so the result is right-aligned in a k-byte block to put
      // the zero byte and seed back at their positions.
      byte[] eb = new byte[k];
      System.arraycopy(tmpData, 0, eb, k - tmpData.length, tmpData.length); 
      KeystreamGenerator kg = new KeystreamGenerator();
      if (!Base64Codec.isNullOrEmpty(maskGenerator))
        try {
          kg.setKeyName(maskGenerator);
        }
        catch (Exception ex) {
          throw new CodecException2(ex.getMessage());
        }
      // After k drops by the hash length, ee gets k - 1 bytes, which is the original k - hLen - 1:
      // the masked data block after the zero byte and seed, e.g. 128 - 20 - 1 = 107.
      k -= (bits >> 3);
      byte[] ee = new byte[k-1];
      System.arraycopy(eb, (bits >> 3) + 1, ee, 0, ee.length);
      
      // Unmasking runs in reverse of encryption: the seed first, from keystream over the masked
      // block, then the block from keystream over the seed.
      byte[] m1 = kg.generateKeystream(ee, (bits>>3));
      byte[] s = new byte[(bits>>3)];
      for (int i = 0; i < (bits >> 3); i++)
        s[i] = (byte)(eb[i+1] ^ m1[i]);
      m1 = kg.generateKeystream(s, ee.length);
      for (int i = 0; i < ee.length; i++)
        ee[i] ^= m1[i];
      
      // accumulate all checks before failing
      byte errorPattern = (byte)eb[0];
      byte[] lHash = null;
      if (label != null && label.length > 0) {
        if (hash != null)
          lHash = hash.hash(label);
        else
          lHash = sha1Of(label);
      }
      else { 
        if (bits>>3 == 20)
          lHash = sha1EmptyDigest;
        else if (bits>>3 == 28)
          lHash = sha224EmptyDigest;
        else if (bits>>3 == 32)
          lHash = sha256EmptyDigest;
        else if (bits>>3 == 48)
          lHash = sha384EmptyDigest;
        else if (bits>>3 == 64)
          lHash = sha512EmptyDigest;
        else lHash = sha1EmptyDigest; 
      }
      // Each check ORs its difference into errorPattern, starting from the leading byte that must
      // be zero, then every label-hash byte; all checks run before the single throw, so every
      // failure takes the same path.
      for (int i = 0; i < (bits >> 3); i++) { 
        errorPattern = (byte)((errorPattern | (ee[i] ^ lHash[i])));
      }
      
      int cb = (bits >> 3);
      // Skips the zero fill after the label hash; cb stops at k - 2, the last index of ee, so
      // ee[cb] stays in range when no marker exists and the marker test then fails.
      while (cb < k-2 && ee[cb] == 0)
        cb += 1;
      errorPattern = (byte)((errorPattern | (ee[cb] ^ 0x01)));
      if (errorPattern != 0)
        throw new CodecException2(StringTable.get(464, 27, 65));
      
      // The message is everything after the 0x01 marker; a marker at the last index gives an empty
      // result.
      byte[] result = new byte[ee.length - (cb+1)];
      System.arraycopy(ee, cb+1, result, 0, result.length);
      return result;
    }
    else {
      if (inputBytes == null)
        throw new IllegalOptionException(StringTable.get(491, 3, 114));
      if (modulus == null)
        throw new CodecException2(StringTable.get(494, 23, 98));
      int k = (modulus.bitLength() + 7) / 8;
      // At least 11 bytes are needed for 0x00 0x02, eight padding bytes and a separator.
      if (k < 11) 
        throw new CodecException2(StringTable.get(517, 37, 32));
      byte[] tmpData = decryptRaw(inputBytes);
      if (tmpData.length > k)
        throw new CodecException2(StringTable.get(554, 27, 47));
      // The value decryptRaw returns has no leading zero bytes when it starts with 0x02, so the
      // type byte is checked at index 0.
      int errorPattern = (tmpData[0] & 255) != 2 ? 0x01 : 0x00;
      int cb = 1;
      while (cb < tmpData.length && tmpData[cb] != 0) 
        cb++;
      // ce counts padding bytes between the type byte and the first zero; fewer than eight, or no
      // zero at all, marks failure. Example: 02, eight nonzero bytes, 00, message gives cb 9, ce 8
      // and the message from index 10.
      int ce = cb - 1;
      if (ce < 8)
        errorPattern = 0x01;
      if (cb == tmpData.length) 
        errorPattern = 0x01;
      if (errorPattern == 0) {
        byte[] s = new byte[tmpData.length-(cb+1)];
        System.arraycopy(tmpData, cb+1, s, 0, s.length);
        return s;
      }
      throw new CodecException2(decryptionError);
    }
  }
  
  /**
   * Reads CrtPrivateKey fields as unsigned big-endian numbers: iv as modulus, key as public
   * exponent, salt as private exponent, plaintext and nonce as the primes, tag and aad as the CRT
   * exponents, ciphertext as the coefficient. iv must be present and nonzero, and at least one of
   * key and salt must be present and nonzero.
   */
  public void initKey(CrtPrivateKey material) throws CodecException2 {
    if (material.iv == null)
      throw new CodecException2(StringTable.get(667, 31, 68));
    BigInteger p = new BigInteger(1, material.iv);
    if (p.equals(BigInteger.ZERO)) 
      throw new CodecException2(StringTable.get(698, 46, 31));
    if (material.key == null && material.salt == null)
      throw new CodecException2(StringTable.get(744, 67, 62));
    BigInteger e = null;
    if (material.key != null) {
      e = new BigInteger(1, material.key);
      if (e.equals(BigInteger.ZERO))
        throw new CodecException2(StringTable.get(811, 47, 4));
    }
    BigInteger d = null;
    if (material.salt != null) {
      d = new BigInteger(1, material.salt);
      if (d.equals(BigInteger.ZERO))
        throw new CodecException2(StringTable.get(858, 39, 29));
    }
    // The size check throws before any field is assigned, so a rejected key leaves the fields as
    // they were.
    if (strictKeySize &&
        !Codecs.isValidKeySize(blockParams, p.bitLength())) {
      Codecs.throwKeySizeError(blockParams);
      throw null;
    }
    // keyBits follows the modulus so encryptRaw pads to its byte length.
    this.keyBits = p.bitLength();
    this.modulus = p;
    this.publicExponent = e;
    this.privateExponent = d;
    // Primes, CRT exponents and coefficient are assigned only when supplied or derivable;
    // otherwise they keep what an earlier call or direct assignment left.
    if (material.plaintext != null && material.plaintext.length > 0)
      this.prime1 = new BigInteger(1, material.plaintext);
    if (material.nonce != null && material.nonce.length > 0)
      this.prime2 = new BigInteger(1, material.nonce);
    // derive missing CRT values from the private exponent and primes
    if (material.tag != null && material.tag.length > 0)
      this.exponent1 = new BigInteger(1, material.tag);
    else if (privateExponent != null && prime1 != null) {
      // exponent1 = d mod (prime1 - 1); d = 2753 and prime1 = 61 give 2753 mod 60 = 53.
      BigInteger k = prime1.subtract(BigInteger.ONE);
      exponent1 = privateExponent.mod(k);
    }
    if (material.aad != null && material.aad.length > 0)
      this.exponent2 = new BigInteger(1, material.aad);
    else if (privateExponent != null && prime2 != null) {
      // With prime2 = 53 the same d gives 2753 mod 52 = 49.
      BigInteger k = prime2.subtract(BigInteger.ONE);
      exponent2 = privateExponent.mod(k);
    }
    // The coefficient is prime2^-1 mod prime1, the form decryptRaw's recombination needs; for
    // primes 61 and 53, 53·38 = 2014 = 33·61 + 1, so it is 38.
    if (material.ciphertext != null && material.ciphertext.length > 0)
      this.crtCoefficient = new BigInteger(1, material.ciphertext);
    else if (prime1 != null && prime2 != null)
      crtCoefficient = prime2.modInverse(prime1);
  }
  
  /**
   * Builds a block-type-1 block and signs it with decryptRaw. sd is a prefix from getDigestInfo;
   * data must be as long as sd's last byte unless sd is empty, and the modulus must span at least
   * sd + data + 11 bytes.
   */
  public final byte[] padSigningBlock(byte[] data, byte[] sd)
    throws CodecException2 {
    if (data == null)
      throw new IllegalOptionException(StringTable.get(897, 7, 109));
    if (sd.length > 0 && data.length != sd[sd.length - 1])
      throw new CodecException2(StringTable.get(904, 18, 10));
    if (modulus == null)
      throw new CodecException2(StringTable.get(922, 23, 63));
    int keyBits = (this.modulus.bitLength() + 7) / 8;
    if (keyBits < sd.length + data.length + 11)
      throw new CodecException2(StringTable.get(945, 34, 56));
    // block type 1: 0xFF padding
    byte[] eb = new byte[keyBits];
    eb[1] = 1;
    if (sd != noLabel) {
      // Layout 00 01, 0xFF bytes, a zero at cp - 1, sd, data: for 128 bytes, 15-byte sd and
      // 20-byte data, cp = 93, 0xFF at 2..91, zero at 92, sd at 93..107, data at 108..127.
      int cp = keyBits - sd.length - data.length;
      for (int i = 2; i < cp - 1; i++) 
        eb[i] = (byte)0xFF;
      System.arraycopy(sd, 0, eb, cp, sd.length);
      System.arraycopy(data, 0, eb, cp + sd.length, data.length); 
    }
    else {
      // For noLabel no prefix is written: 0xFF runs up to k - data - 2, the zero is at k - data -
      // 1 and data ends the block, the no-prefix layout verify accepts.
      int cp = keyBits - data.length - 3;
      for (int i = 2; i < cp + 2; i++) 
        eb[i] = (byte)0xFF;
      System.arraycopy(data, 0, eb, cp + 3, data.length);
    }
    // The private exponent signs the block; left-padding restores leading zeros decryptRaw
    // dropped.
    data = decryptRaw(eb);
    data = leftPad(data, keyBits);
    return data;
  }
  
  /**
   * Prepends zeros until input reaches blockBits, which callers pass as a byte count; an input
   * that long or longer comes back as the same array.
   */
  public final byte[] leftPad(byte[] input, int blockBits) {
    if (input.length < blockBits) {
      byte[] fixed = new byte[blockBits];
      System.arraycopy(input, 0, fixed, blockBits - input.length, input.length);
      input = fixed;
    }
    return input;
  }
  
  /**
   * Builds a PSS-style block and signs it with decryptRaw. The salt argument is hashed as the
   * message input after eight zero bytes and before lengthBits fresh random bytes; lengthBits
   * counts bytes, and a negative value means the hash output length.
   */
  public final byte[] encodePss(byte[] salt, Object digestInstance, String maskGeneratorAlgorithm, int lengthBits) throws CodecException2 {
    if (maskGeneratorAlgorithm == null || maskGeneratorAlgorithm.length() == 0)
      throw new IllegalOptionException(StringTable.get(979, 11, 17));
    if (salt == null)
      throw new IllegalOptionException(StringTable.get(990, 7, 41));
    if (modulus == null)
      throw new CodecException2(StringTable.get(997, 23, 52));
    int sbits = modulus.bitLength() - 1;
    Factory2 hash = getDigest(digestInstance);
    // dbc is the encoded length for modulus bits minus one: a 1024-bit modulus gives 1023 bits,
    // 128 bytes, which must cover the salt argument, the random bytes and two more.
    int dbc = (sbits + 7)/8;
    if (lengthBits < 0) {
      lengthBits = Codecs.getLength(hash) / 8;
    }
    if (dbc < salt.length + lengthBits + 2)
      throw new CodecException2(StringTable.get(1020, 34, 82));
    byte[] m = new byte[0];
    if (lengthBits > 0) 
      m = Codecs.randomBytes(lengthBits); 
    byte[] mc = new byte[salt.length];
    byte[] m1 = {0,0,0,0,0,0,0,0};
    hash.update(m1, 0, 8);
    System.arraycopy(m1, 0, mc, 0, 8);
    int i = salt.length;
    hash.update(salt, 0, i);
    System.arraycopy(salt, 0, mc, 0, i);
    // The digest is read from hash.result after doFinal over the random bytes.
    hash.doFinal(m, 0, m.length);
    byte[] h = hash.result;
    // Data block length is dbc minus the hash length, taken as salt.length, minus one for the
    // trailing 0xbc.
    i = dbc - salt.length - 1;
    KeystreamGenerator kg = new KeystreamGenerator();
    try {
      kg.setKeyName(maskGeneratorAlgorithm);
    }
    catch (Exception ex) {
      throw new CodecException2(ex.getMessage());
    }
    m1 = kg.generateKeystream(h, i);
    byte[] db = new byte[i]; 
    // 0x01 sits just before the random bytes at the block's end, with zeros in front: a 107-byte
    // block and 20 random bytes put 0x01 at 86 and the random bytes at 87..106.
    int tlen = i - lengthBits;
    tlen--;
    db[tlen] = 0x01;
    tlen++;
    System.arraycopy(m, 0, db, tlen, m.length);
    for (i = 0; i < db.length; i++) {
      db[i] ^= m1[i];
    }
    // clear the bits above the modulus size
    i = this.modulus.bitLength() - 1 & 0x07;
    // Clears the top 8 - i bits of the first byte so the block holds modulus bits minus one bits:
    // a 1024-bit modulus gives i = 1023 & 7 = 7 and mask 255 >> 1 = 0x7F; with i 0 nothing is
    // cleared.
    if (i > 0) {
      tlen = 255 >> (8 - i);
      db[0] = (byte)((byte)tlen & db[0]);
    }
    // Final block is masked data block, hash and 0xbc, dbc bytes in all, then signed and
    // left-padded to the modulus byte length.
    m = new byte[db.length + h.length + 1];
    System.arraycopy(db, 0, m, 0, db.length);
    System.arraycopy(h, 0, m, db.length, h.length);
    m[m.length-1] = (byte)0xbc;
    m = decryptRaw(m);
    return leftPad(m, (this.modulus.bitLength()+7)/8);
  }

  /**
   * Checks a signature from encodePss: data is the value hashed as the message input there and
   * lengthBits the random-byte count, negative meaning hash length. Malformed blocks return false;
   * null arguments, wrong signature length, missing modulus or a rejected mask generator name
   * throw.
   */
  public final boolean verifyPss(byte[] data, Object digestInstance, String maskGeneratorAlgorithm, byte[] signature, int lengthBits) throws CodecException2 {
    if (data == null)
      throw new IllegalOptionException(StringTable.get(1084, 7, 96));
    if (signature == null)
      throw new IllegalOptionException(StringTable.get(1091, 12, 93));
    if (maskGeneratorAlgorithm == null || maskGeneratorAlgorithm.length() == 0)
      throw new IllegalOptionException(StringTable.get(1103, 11, 38));
    if (modulus == null)
      throw new CodecException2(StringTable.get(1114, 23, 38));
    int i = (this.modulus.bitLength() + 7) / 8;
    if (signature.length != i)
      throw new CodecException2(StringTable.get(1137, 18, 39));
    // The public exponent recovers the encoded block, left-padded to the modulus byte length.
    byte[] m = leftPad(encryptRaw(signature), i);
    int sbbits = modulus.bitLength() - 1;
    Factory2 hash = getDigest(digestInstance);
    int hashLength = data.length;
    int dbc = (sbbits + 7)/8;
    if (lengthBits < 0) {
      lengthBits = Codecs.getLength(hash) / 8;
    }
    if (dbc < hashLength + lengthBits + 2)
      return false;
    if (m[m.length-1] != (byte)0xbc)
      return false;
    // ew is (modulus bits - 1) & 7 and 0xFF << ew covers the bits above it, which must be zero;
    // for a 1024-bit modulus ew is 7 and only the top bit is tested, for ew 0 the whole byte.
    int ew =7 & ((modulus.bitLength())-1);
    int ls = 0xFF << ew;
    if ((m[0] & ls) != 0) 
      return false;
    // Splits off dbl data-block bytes and the hash after them; the trailing 0xbc was checked
    // above.
    int dbl = dbc - hashLength - 1;
    byte[] db = new byte[dbl];
    byte[] h = new byte[hashLength];
    System.arraycopy(m, 0, db, 0, dbl);
    System.arraycopy(m, dbl, h, 0, hashLength);
    
    KeystreamGenerator kg = new KeystreamGenerator();
    try {
      kg.setKeyName(maskGeneratorAlgorithm);
    }
    catch (Exception ex) {
      throw new CodecException2(ex.getMessage());
    }
    byte[] m1 = kg.generateKeystream(h, dbl);
    byte[] ml = new byte[dbl];
    for (i = 0; i < dbl; i++)
      ml[i] = (byte)(db[i] ^ m1[i]);
    // Same top-bit clearing as encodePss, since the keystream may have set those bits.
    if (ew > 0)
      ml[0] = (byte)(ml[0] & (byte)(255 >> (8 - ew)));
    // Skips leading zeros but stops at the last index, then requires the 0x01 marker; when
    // lengthBits is positive exactly lengthBits bytes must follow it.
    i = 0;
    while (ml[i] == 0x00 && i < dbl - 1)
      i++;
    if (ml[i] != 0x01)
      return false;
    if (lengthBits > 0 && dbl - (i+1) != lengthBits)
      return false;
    // The random bytes are the last lengthBits bytes of the unmasked block.
    byte[] salt = new byte[lengthBits];
    System.arraycopy(ml, dbl - lengthBits, salt, 0, lengthBits);

    m1 = new byte[] {0,0,0,0,0,0,0,0};
    m = new byte[hashLength];
    // reset clears the Factory2 before rehashing eight zeros, data and the random bytes; the
    // result must match the recovered hash byte for byte.
    hash.reset(); 
    hash.update(m1, 0, 8);
    System.arraycopy(m1, 0, m, 0, 8);
    i = hashLength;
    hash.update(data, 0, i);
    System.arraycopy(data, 0, m, 0, i);
    hash.doFinal(salt, 0, salt.length);
    m1 = hash.result;
    for (i = 0; i < hashLength; i++) {
      if (h[i] != m1[i])
        return false;
    }
    return true;
  }
  
  /**
   * With usePSS it hands off to verifyPss, passing modificationDetectionCode as the length
   * argument; otherwise it checks a block-type-1 signature against data and the prefix chosen by
   * digestAlgorithm, returning false on any layout mismatch and throwing on null arguments, wrong
   * data length or too small a key.
   */
  public boolean verify(byte[] data,
    String digestAlgorithm, byte[] signature,
    boolean usePSS, String maskGeneratorAlgorithm,
    int modificationDetectionCode, 
    boolean prependAlgorithm) throws CodecException2 {
    if (usePSS)
      return verifyPss(data, digestAlgorithm, maskGeneratorAlgorithm, 
          signature, modificationDetectionCode);
    byte[] sd = getDigestInfo(digestAlgorithm);
    if (data == null)
      throw new IllegalOptionException(StringTable.get(1155, 7, 79));
    if (signature == null)
      throw new IllegalOptionException(StringTable.get(1162, 12, 122));
    if (data.length != sd[sd.length-1]) {
      throw new CodecException2(StringTable.get(1174, 18, 89));
    }
    if (modulus == null)
      throw new CodecException2(StringTable.get(1192, 23, 126));
    int keyBits = (modulus.bitLength() + 7) / 8;
    if (keyBits < sd.length + data.length + 11) 
      throw new CodecException2(StringTable.get(1215, 37, 111));
    // The public exponent undoes signing; left-padding restores the 00 before 01.
    signature = leftPad(encryptRaw(signature), keyBits);
    if (signature[0] != 0x00 || signature[1] != 0x01)
      return false;
    // cp is where the zero before sd would sit; bytes 2..cp-1 must be 0xFF in every layout.
    int cp = keyBits - sd.length - data.length - 1;
    for (int i = 2; i < cp; i++) {
      if (signature[i] != (byte)0xff)
        return false;
    }
    // prependAlgorithm demands 00, sd, data; without it that layout is still accepted when cp
    // holds a zero, and otherwise sd.length more 0xFF bytes and a zero must come first. For
    // noLabel and 20-byte data in 128 bytes, cp = 106 holds 0xFF, 107 the zero, data 108..127, as
    // padSigningBlock writes it.
    if (prependAlgorithm && sd != noLabel) {
      if (signature[cp++] != 0x00)
        return false;
      for (int i = 0; i < sd.length; i++) {
        if (sd[i] != signature[cp++])
          return false;
      }
    }
    else if (signature[cp] == 0x00) {
      cp++;
      for (int i = 0; i < sd.length; i++) {
        if (sd[i] != signature[cp++])
          return false;
      }
    }
    else {
      for (int i = 0; i < sd.length; i++) {
        if (signature[cp++] != (byte)0xff)
          return false;
      }
      if (signature[cp++] != 0x00)
        return false;
    }
    // Data must fill the remaining bytes up to the block's end.
    for (int i = 0; i < data.length; i++) {
      if (signature[cp++] != data[i])
        return false;
    }
    return true;
  }
}
