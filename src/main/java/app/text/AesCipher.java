/*
 * Configures AES from a mode string and an optional provider name, and hands out streaming encrypt
 * and decrypt objects built on javax.crypto.Cipher. createCipher and createCipherWithIv first
 * check the running Java major version. They then wrap the password hash in a SecretKeySpec whose
 * algorithm name depends on mode2, and return an inner EncryptCipher or DecryptCipher. Each inner
 * object creates its Cipher lazily on the first processBytes or finish call and drops it after
 * finish. The trailing bytes that finish produces or consumes live in the enclosing instance's
 * iv2, which every inner cipher made from the same AesCipher shares.
 */
package app.text;
import nts.BaseCipher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES шифрлэлт/задлалтын тохиргоо. Cipher-ийг алгоритмын нэрээр нь үүсгэнэ.
 */
public class AesCipher extends AbstractCipherSpec {

  /**
   * Compared against fixed strings to choose the key algorithm name in both create methods, and
   * the transformation and parameter class in the inner ciphers; equals is called on it, so it
   * must not be null.
   */
  public String mode2;
  /**
   * Passed to Cipher.getInstance as the provider name when non-null; null uses the default
   * provider lookup.
   */
  public String provider;

  public AesCipher(String mode, String provider) throws CodecException2 {
    super();

    keyRanges = new KeySpec2[]{
        new KeySpec2(128,  128, 0),
    };
    blockRanges = new KeySpec2[]{
        new KeySpec2(128, 256, 8),
    };

    keySizes = new KeySpec2[]{
        new KeySpec2(96, 128, 8),
        };
    // generateIv sizes its random IV from keyLength, so it yields 256/8 = 32 bytes.
    keyLength = 256;
    ivLength = 128;
    bitLength   = 128;

    this.mode2 = mode;
    this.provider = provider;
    // keySize starts at 96; each inner cipher's constructor and init overwrite it, and that shared
    // value is both the int passed to the parameter spec and the divisor used in finish.
    setKeySize(96);
  } // constructor


  // =================================================================
  public static void checkJavaVersion() throws CodecException2 {
    String version = System.getProperty(StringDecoder.formatTripleAlt(262, 12, 72));

    // A legacy "1.x" text is cut after its first two characters so the major number leads;
    // "17.0.2" does not match because its second character is 7.
    if( version.startsWith("1.") )
      version = Base64Codec.substringFrom(version, 2);

    // For "11-ea", i is -1 and j is 2, so the number ends at the dash and reads 11; "17.0.2" stops
    // at the first dot and reads 17.
    int i = version.indexOf('.');
    int j = version.indexOf('-');

    if( i <= -1 ) {
      // With neither '.' nor '-' present the whole text is the number, so a bare version such as
      // "21" is read as 21.
      if( j <= -1 )
        i = version.length();
      else
        i = j;
    }

    // If the prefix holds anything but digits, parseInt throws NumberFormatException instead of
    // the codec exception.
    int k = Integer.parseInt(version.substring(0, i));
    // Majors up to 6 are rejected; 7 and above pass.
    if( k <= 6 )
      throw new CodecException2(StringDecoder.formatTripleAlt(274, 41, 125)); 
  } // checkJavaVersion


  //---------------------------------------------------------------------------
  @Override
  public ByteContainer createCipher(
      byte[] passHashBytes,
      byte[] ivBytes,
      byte[] pin8bytes
      ) throws CodecException2
  {
    // The version check runs on every cipher creation, before any key object is built.
    checkJavaVersion();
    SecretKey secretKey2;
    // Three mode strings select one SecretKeySpec algorithm name and every other mode selects the
    // second; the key bytes are used as given, with no length check here.
    if( mode2.equals(StringDecoder.formatTripleAlt(204, 6, 56)) || mode2.equals(StringDecoder.formatTripleAlt(210, 7, 114)) || mode2.equals(StringDecoder.formatTripleAlt(217, 7, 5)) )
      secretKey2 = new SecretKeySpec(passHashBytes, StringDecoder.formatTripleAlt(224, 3, 84));
    else
      secretKey2 = new SecretKeySpec(passHashBytes, StringDecoder.formatTripleAlt(227, 6, 68));
    // The IV bytes become the object's nonce and pin8bytes its tag bytes; the current keySize,
    // bitLength and provider go with them.
    return new EncryptCipher(
        secretKey2,
        ivBytes,
        pin8bytes,
        this.keySize,
        this.bitLength,
        this.provider
    );
  } // createCipher


  //---------------------------------------------------------------------------
  @Override
  public void generateKey() throws CodecException2
  {
    byte[] b12 = RandomBytes.randomBytes(12);  // 12 = 96/8 гэсэн үг
    setKey(b12);
  }


  //---------------------------------------------------------------------------
  @Override
  public void generateIv() throws CodecException2
  {
    int byteCount = keyLength/8; // IV-ийн урт = keyLength бит = keyLength/8 байт

    // The shared static generator is created on first use and reused by every later call.
    if( RandomBytes.defaultRandom == null )
      RandomBytes.defaultRandom = RandomBytes.createRandom(IntTripleFormatter.buildInts(10, 7, 31));

    byte[] b16 = new byte[byteCount];
    RandomBytes.defaultRandom.nextBytes(b16);
    setIv(b16);
  } // generateIv


  //---------------------------------------------------------------------------
  @Override
  public ByteContainer createCipherWithIv(
      byte[] passHashBytes,
      byte[] ivBytes,
      byte[] pin8bytes,
      byte[] aesParamBytes
      ) throws CodecException2
  {
    checkJavaVersion();

    SecretKey secretKey2;
    if( mode2.equals(StringDecoder.formatTripleAlt(233, 6, 45)) || mode2.equals(StringDecoder.formatTripleAlt(239, 7, 28)) || mode2.equals(StringDecoder.formatTripleAlt(246, 7, 17)) )
      secretKey2 = new SecretKeySpec(passHashBytes, StringDecoder.formatTripleAlt(253, 3, 63));
    else
      secretKey2 = new SecretKeySpec(passHashBytes, StringDecoder.formatTripleAlt(256, 6, 29));

    // The constructor stores aesParamBytes straight into the shared iv2, where finish later feeds
    // them to doFinal as the final input.
    return new DecryptCipher(
        secretKey2,
        ivBytes,
        pin8bytes,
        aesParamBytes,
        this.keySize,
        this.bitLength,
        this.provider
    );
  } // createCipherWithIv


  //-------------------------------------------------------------------------------------------------------------------
  public class EncryptCipher extends CipherMode implements ByteContainer {
    public String providerName;
    /**
     * Null before the first updateCipher call and again after finish; that null is what triggers a
     * fresh init with the current nonce, tag bytes and keySize.
     */
    public Cipher cipher;
    public byte[] nonce       = null;
    public byte[] tagBytes      = null;
    public SecretKey secretKey = null;

    public EncryptCipher(
        SecretKey secretKey2,
        byte[] ivBytes,
        byte[] pin8bytes,
        int keySize,
        int bitLength,
        String provider
        ) throws CodecException2
    {
      super(ivBytes, 16, 16, 1, 1, bitLength);
      this.initialized = true;
      this.streaming = true;    // Энэ класс STREAM хэлбэрээр ажиллаж байна
      this.secretKey   = secretKey2;
      this.nonce       = ivBytes;
      this.tagBytes      = pin8bytes;
      this.providerName = provider;

      // Writes to the enclosing AesCipher, changing the keySize that every other cipher from the
      // same instance reads.
      AesCipher.this.setKeySize(keySize);

      this.cipher   = null;
    } // constructor


    /**
     * Дараагийн шифрлэлтэд хэрэглэх утгуудыг солино.
     * Cipher-ийг дахин үүсгэхгүй.
     */
    @Override
    public void init(byte[] ivBytes, byte[] pin8bytes, int keySize) throws CodecException2
    {
      // New values only take effect while cipher is null, before the first update or after finish;
      // a Cipher already running keeps its old settings.
      this.nonce       = ivBytes;
      this.tagBytes      = pin8bytes;
      AesCipher.this.setKeySize(keySize);
    }


    //----------------------------------------------------------------------------------------------
    @Override
    public void encryptBlock() throws Exception {
      // Block-by-block use is refused, so data has to go through processBytes and finish.
      throw new CodecException2(StringDecoder.formatTripleAlt(315, 29, 39));
    } // encryptBlock


    public int updateCipher(byte[] data, int from, int length, byte[] to, int pos) throws Exception
    {
      // Cipher-ийг анх дуудагдахад үүсгэнэ
      if( cipher == null ) {
        String cipherAlgo, algoParamClass;
        Object algoParamSpec;
        // mode2 chooses both the transformation and the parameter-spec class name; any mode that
        // does not match falls through to the second pair.
        if( mode2.equals(StringDecoder.formatTripleAlt(344, 7, 19)) ) {
          cipherAlgo = StringDecoder.formatTripleAlt(351, 17, 88);
          algoParamClass  = StringDecoder.formatTripleAlt(368, 34, 28);
        } else {
          cipherAlgo = StringDecoder.formatTripleAlt(402, 17, 99);
          algoParamClass  = StringDecoder.formatTripleAlt(419, 34, 32);
        }

        if( providerName == null )
          cipher = Cipher.getInstance(cipherAlgo);
        else
          cipher = Cipher.getInstance(cipherAlgo, providerName);

        // Параметрийн классыг нэрээр нь (int, byte[]) байгуулагчаар үүсгэнэ
        Class<?> formalParam = Class.forName(algoParamClass);
        // The spec class is loaded by name and built through its public (int, byte[]) constructor
        // from keySize and the nonce; a class without that constructor makes getConstructor throw
        // NoSuchMethodException.
        Class[] formalPektypsNypp = {int.class, byte[].class};
        Constructor formalConnstructor = formalParam.getConstructor(formalPektypsNypp);
        byte[] fer = this.nonce;
        Object[] actualParamsList = { AesCipher.this.keySize, fer };
        algoParamSpec = formalConnstructor.newInstance(actualParamsList);

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, (AlgorithmParameterSpec)algoParamSpec);
        
        // A Cipher method that takes one byte[] is looked up by name and invoked with tagBytes
        // right after init, before any data reaches update.
        Method method2 = Cipher.class.getMethod(StringDecoder.formatTripleAlt(453, 9, 125), new Class[]{byte[].class});
        method2.invoke(cipher, new Object[]{this.tagBytes});
      }
      // Returns how many bytes were written into to from pos on, which may be fewer than length.
      return cipher.update(data, from, length, to, pos);
    } //  updateCipher


    /**
     * Сүүлийн хэсгийг шифрлэж дуусгана. Cipher-ийн сүүлийн гаралтыг iv2-д хадгална.
     */
    @Override
    public byte[] finish(byte [] data, int pos, int length) throws Exception
    {
      if( (pos + length) > data.length )
        throw new Exception(StringDecoder.formatTripleAlt(462, 58, 23));
      byte[] result = new byte[length];
      // The output buffer is exactly length long and filled from index 0; pos2 is how much update
      // actually wrote into it.
      int pos2 = updateCipher(data, pos, length, result, 0);

      // doFinal's output goes into the shared iv2; nulling cipher makes the next call build and
      // initialise a new one.
      AesCipher.this.iv2 = cipher.doFinal();
      cipher = null;

      // With keySize 128 and a 20-byte iv2, tagLength is 20 - 16 = 4; if length is 20 and pos2 is
      // 16, the remaining 4 match, those 4 bytes complete result and the last 16 stay in iv2.
      int tagLength = AesCipher.this.iv2.length - (AesCipher.this.keySize / 8);
      length -= pos2;
      if( tagLength != length )
        throw new Exception(StringDecoder.formatTripleAlt(520, 17, 16));
      // If update already filled the whole buffer, nothing is copied, and the check above then
      // only passes when iv2 is exactly keySize/8 bytes long.
      if( pos2 < result.length ) {
        System.arraycopy(AesCipher.this.iv2, 0, result, pos2, length);
        // iv2 is rebuilt by copyRange from the bytes after the first length, so getData no longer
        // returns the part that went into result.
        AesCipher.this.iv2 = Base64Codec.copyRange(AesCipher.this.iv2, length, AesCipher.this.iv2.length-length);
      }
      return result;
    } // finish


    @Override
    public int processBytes(byte [] data, int from, int length, byte[] to, int pos) throws Exception
    {
      int pos2 = updateCipher(data, from, length, to, pos);

      return pos2;
    }

    @Override
    public byte[] getData() {
      // Returns whatever the last finish on this AesCipher left in iv2.
      return AesCipher.this.iv2;
    }

    /**
     * Ignores its argument; on the encrypt side, iv2 is written only by finish.
     */
    @Override
    public void setData(byte[] iv) {
    }

  } // Class EncryptCipher




  //-------------------------------------------------------------------------------------------------------------------------------
  public class DecryptCipher extends BaseCipher implements ByteContainer {
    public byte[] nonce       = null;
    public byte[] tagBytes      = null;
    public SecretKey secretKey = null;
    public String providerName;
    public Cipher cipher;

    public DecryptCipher(
        SecretKey secretKey2,
        byte[] ivBytes,
        byte[] pin8bytes,
        byte[] iv,
        int keySize,
        int bitLength,
        String provider
        ) throws CodecException2
    {
      super(  ivBytes, 16, 16, 1, 1, bitLength);
      this.initialized = true;
      this.streaming = true;    // Энэ класс STREAM хэлбэрээр ажиллаж байна
      this.secretKey   = secretKey2;
      this.nonce       = ivBytes;
      this.tagBytes      = pin8bytes;
      // The trailing bytes go into the enclosing iv2 at once, so building another decrypt object
      // from the same AesCipher replaces them.
      AesCipher.this.iv2 = iv;
      this.providerName = provider;

      AesCipher.this.setKeySize(keySize);

      this.cipher= null;
    } // Decrypt constructor


    /**
     * Дараагийн задлалтад хэрэглэх утгуудыг солино.
     * Cipher-ийг дахин үүсгэхгүй.
     */
    @Override
    public void init (byte[] ivBytes, byte[] pin8bytes, byte[] iv, int keySize) throws CodecException2
    {
      // nonce, tag bytes and keySize take effect at the next lazy Cipher creation, while iv2 is
      // replaced at once.
      this.nonce       = ivBytes;
      this.tagBytes      = pin8bytes;
      AesCipher.this.iv2 = iv;
      AesCipher.this.setKeySize(keySize);
    }


    //----------------------------------------------------------------------------------------------
    @Override
    public void processBlock() throws Exception {
      throw new CodecException2(StringDecoder.formatTripleAlt(537, 29, 88));
    } // processBlock


    public int updateCipher(byte[] data, int from, int length, byte[] to, int pos) throws Exception
    {
      // Cipher-ийг анх дуудагдахад үүсгэнэ
      if( cipher == null ) {
        String cipherAlgo, algoParamClass;
        Object algoParamSpec;
        if( AesCipher.this.mode2.equals(StringDecoder.formatTripleAlt(566, 7, 94)) ) {
          cipherAlgo = StringDecoder.formatTripleAlt(573, 17, 68);
          algoParamClass  = StringDecoder.formatTripleAlt(590, 34, 105);
        } else {
          cipherAlgo = StringDecoder.formatTripleAlt(624, 17, 70);
          algoParamClass  = StringDecoder.formatTripleAlt(641, 34, 20);
        }

        if( providerName == null )
          cipher = Cipher.getInstance(cipherAlgo);
        else
          cipher = Cipher.getInstance(cipherAlgo, providerName);

        // Параметрийн классыг нэрээр нь (int, byte[]) байгуулагчаар үүсгэнэ
        Class<?> formalParam = Class.forName(algoParamClass);
        Class[] formalPektypsNypp = {int.class, byte[].class};
        Constructor formalConnstructor = formalParam.getConstructor(formalPektypsNypp);
        byte[] fer = this.nonce;
        Object[] actualParamsList = { AesCipher.this.keySize, fer };
        algoParamSpec = formalConnstructor.newInstance(actualParamsList);

        // Mirrors the encrypt side in DECRYPT_MODE, including the reflective byte[] call with
        // tagBytes before any update.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, (AlgorithmParameterSpec)algoParamSpec);         

        Method method2 = Cipher.class.getMethod(StringDecoder.formatTripleAlt(675, 9, 60), 
            new Class[]{byte[].class});
        method2.invoke(cipher, new Object[]{tagBytes});
      }

      int pos2 = cipher.update(data, from, length, to, pos);

      return pos2;
    }


    /**
     * Сүүлийн хэсгийг iv2-ийн хамт задалж дуусгана.
     */
    @Override
    public byte[] finish(byte [] data, int pos, int length) throws Exception
    {
      if( (pos + length) > data.length )
        throw new Exception(StringDecoder.formatTripleAlt(684, 58, 119));
      // An empty iv2 is refused unless keySize is 0.
      if( AesCipher.this.iv2.length <= 0 && AesCipher.this.keySize != 0 )
        throw new CodecException(StringDecoder.formatTripleAlt(742, 22, 108));

      String errorText = StringDecoder.formatTripleAlt(764, 38, 3);
      // iv2 must hold exactly keySize/8 bytes (16 for keySize 128), otherwise error code 2001 is
      // raised; together with the check above, keySize 0 only passes with an empty iv2.
      if( AesCipher.this.keySize / 8  != AesCipher.this.iv2.length )
        throw new CodecException(2001, errorText);

      byte[] result = new byte[length];
      int pos2 = updateCipher(data, pos, length, result, 0);

      // iv2 is given to doFinal as the last input, after the bytes from data; cipher is then
      // nulled so the next use rebuilds it.
      byte[] lastDecrypted = cipher.doFinal(AesCipher.this.iv2);
      cipher = null;

      // The first pos2 bytes of result are joined with doFinal's output, so a pos2 of 32 and a
      // 4-byte final part give 36 bytes; with pos2 0 only doFinal's output is returned.
      if( pos2 != 0 ) {
        byte[] result2 = new byte[pos2 + lastDecrypted.length];
        System.arraycopy(result, 0, result2, 0, pos2);
        System.arraycopy(lastDecrypted, 0, result2, pos2, lastDecrypted.length);
        lastDecrypted = result2;
      }
      return lastDecrypted;
    }


    @Override
    public int processBytes(byte [] data, int from, int length, byte[] to, int pos) throws Exception
    {
      int pos2 = updateCipher(data, from, length, to, pos);

      return pos2;
    }


    @Override
    public byte[] getData() {
      return AesCipher.this.iv2;
    }

    @Override
    public void setData(byte[] iv) {
      // Replaces iv2 for every cipher of this AesCipher; the next finish reads it as the trailing
      // input.
      AesCipher.this.iv2 = iv;
    }

  } // DecryptCipher

} // AesCipher
