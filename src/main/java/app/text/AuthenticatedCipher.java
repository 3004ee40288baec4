/*
 * Wraps a JweParts token in authenticated encryption and also undoes it. decrypt runs the input
 * through the stream codec when the header names one, then picks or checks the IV and encrypts
 * with either an AEAD session or a block cipher plus CBC-MAC. It stores the ciphertext in
 * token.comment and the tag in token.trailer. encrypt reads those back, checks the tag, decrypts,
 * and then runs the codec's decode. In both paths the serialized header is the associated data,
 * and checkParams runs first.
 */
package app.text;

import nts.ErrorText;

public class AuthenticatedCipher extends Model {

    @Override
    public void decrypt(byte[] key, byte[] ciphertext, JweParts token) {
        // Passing true skips the field-presence checks, because the IV, ciphertext and tag are
        // produced here; only the key length is checked against the header.
        checkParams(key, token, true);

        byte[] input = ciphertext;
        // hash holds the header's algorithm name; a null or empty value means the input is
        // encrypted as given.
        String hash = token.header.getAlgorithm();

        if (!Base64Codec.isNullOrEmpty(hash)) {
            //  Only the one supported stream codec is accepted
            if (!hash.equals(CipherConstants.ALGORITHM)) {
                throw new CodecException(102, StringLookup.lookup(609, 34, 52));
            }
            // busy is set around the run and cleared in finally even if encode throws; output is
            // reset so only this run's bytes become the new input.
            CodecStream cs = new CodecStream(null, new Object());
            cs.format = CodecStream.RAW_FORMAT;
            cs.input = input;
            try {
                cs.busy = true;
                cs.output.reset();
                cs.encode(true);
            } finally {
                cs.busy = false;
            }
            input = cs.output.toByteArray();
        }

        ByteSink sink = new ByteSink();
        // The header is serialized once and reused as AEAD associated data or as the first MAC
        // input, so the tag covers the header exactly as written here.
        token.header.writeTo(sink);

        //  Block cipher: 16 / AEAD: 12
        int ivLength = 16; 
        if (token.header.isAead()) ivLength = 12; 
      
        // A supplied IV must have exactly this length, so a 16-byte IV under an AEAD header fails
        // with code 117; an empty value is passed with the length to ErrorText.sendEncoded, and
        // token.value is read as the IV below.
        if (token.value.length() > 0) {
            if (ivLength != token.value.length())
                throw new CodecException(117, StringLookup.lookup(0, 11, 24));
        }
        else {
            ErrorText.sendEncoded(token.value, ivLength);
        }

        if (token.header.isAead()) {
            // The key goes into keyData after sync(), the IV comes from token.value, and the
            // header is the AAD; finish() leaves the ciphertext for comment and the tag for
            // trailer.
            CipherSession cipher = new CipherSession(this, this);
            cipher.mode = 6;
            cipher.sync();
            cipher.keyData.setBytes(key);
            cipher.key(token.value.toBytes());
            cipher.setAad(sink.toBytes());
            cipher.tagBits = 128;        //  16 bytes
            cipher.setText(input);
            cipher.finish();
            token.comment.setBytes(cipher.result());
            token.trailer.setBytes(cipher.tag.toBytes());
        }
        else {
            // A header that is neither AEAD nor block cipher is refused with code 103.
            if (token.header.isBlockCipher() == false) {
                throw new CodecException(103, StringLookup.lookup(11, 33, 57));
            }

            int keyBytes = key.length;          //  We expect a 32/48/64 byte key.
            // Only 32, 48 or 64 bytes pass, so halfKeyBytes is 16, 24 or 32, and that value
            // selects the MAC variant in cbcMacCrypt.
            if ((keyBytes != 32) && (keyBytes != 48) && (keyBytes != 64)) {
                throw new CodecException(106, StringLookup.lookup(535, 17, 26));
            }

            //  The first half of the key is the MAC key, the second half the cipher key.

            int halfKeyBytes = keyBytes / 2;
            byte[] dupKey = token.value.toBytes();      // IV
            byte[] sizeBlock = new byte[8];
            // This is the bit length of the serialized header, not of the plaintext; for a
            // 100-byte header it is 800, which putLongBE stores as 00 00 00 00 00 00 03 20.
            long    inputBits = sink.length() * 8;      
            putLongBE(inputBits, sizeBlock, 0);
            // For a 32-byte key the MAC key is bytes 0 to 15 and the cipher key is bytes 16 to 31.
            byte[] macKey = firstHalf(key);
            byte[] cryptoKey = secondHalf(key);

            CipherSession cipher = new CipherSession(null, new Object());
            cipher.algorithm = 0;
            cipher.mode = 0;
            cipher.key(dupKey);
            cipher.sync();
            cipher.keyData.setBytes(cryptoKey);
            cipher.sync();
            cipher.inputData.setBytes(input);
            cipher.finish();
            byte[] candidate = cipher.result();

            // The MAC covers the ciphertext rather than the plaintext, so encrypt can check it
            // before using the decryption result.
            byte[] targetTag = cbcMacCrypt(macKey, sink.toBytes(), dupKey, candidate, sizeBlock, halfKeyBytes);

            //  The tag is cut to half the key length
            token.trailer.setBytesPrefix(targetTag, halfKeyBytes);
            token.comment.setBytes(candidate);
        }
    }

    /**
     * Reverses decrypt: it checks the tag, decrypts token.comment and, when the header names the
     * stream codec, decodes the result, returning the plaintext bytes.
     */
    public byte[] encrypt(byte[] key, JweParts token) {
        CipherSession cipher;
        ByteSink sink = new ByteSink();
        // false also requires a non-empty IV, ciphertext and tag, and applies the name rules in
        // checkParams.
        checkParams(key, token, false);

        token.header.writeTo(sink);
        
        byte[]   encrypted;

        if (token.header.isAead()) {
            try {
                cipher = new CipherSession(this, this);
                cipher.mode = 6;
                cipher.sync();
                cipher.keyData.setBytes(key);
                cipher.key(token.value.toBytes());
                cipher.setAad(sink.toBytes());
                byte[] tag = token.trailer.toBytes();
                // The stored tag is handed to the session before finishDecryption; any exception
                // thrown in this block becomes code 115 with the cause's message appended.
                cipher.tag.setBytes(tag);
                cipher.setText(token.comment.toBytes());
                cipher.finishDecryption();
                encrypted = cipher.result();
            }
            catch (Exception e) {
                throw new CodecException(115, StringLookup.lookup(44, 18, 80) + CodecException.messageOf(e));
            }
        }
        else {
            if (token.header.isBlockCipher() == false) {
                throw new CodecException(103, StringLookup.lookup(62, 33, 37));
            }
       
            byte[] dupKey = token.value.toBytes();      // IV
            byte[] text = token.comment.toBytes();      // input
            byte[] sig = token.trailer.toBytes();
 
            int keyBytes = key.length;          //  We expect a 32/48/64 byte key.
            if ((keyBytes != 32) && (keyBytes != 48) && (keyBytes != 64)) {
                throw new CodecException(106, StringLookup.lookup(552, 17, 44));
            }

            int halfKeyBytes = keyBytes / 2;
            byte[] encryptionKey = secondHalf(key);
            byte[] macKey = firstHalf(key);

            byte[] sizeBlock = new byte[8];
            long    inputBits = sink.length() * 8;   
            putLongBE(inputBits, sizeBlock, 0);

            cipher = new CipherSession(null, new Object());
            cipher.algorithm = 0;
            cipher.mode = 0;
            cipher.sync();
            cipher.ivData.setBytes(dupKey);
            cipher.sync();
            cipher.keyData.setBytes(encryptionKey);
            cipher.sync();
            cipher.inputData.setBytes(text);

            //  A failed cipher run and a wrong MAC end in the same error
            boolean macCalculation = true;

            try {
                // A decryption failure only clears the flag, so the MAC is still computed and
                // compared whatever the decryption outcome.
                cipher.finishDecryption(); 
            }
            catch (CodecException e) {
                macCalculation = false;
            }
  
            byte[] candidateMac = cbcMacCrypt(macKey, sink.toBytes(), dupKey, text, sizeBlock, halfKeyBytes); 

            // A tag of the wrong length fails even if its prefix matches; the loop bound also
            // keeps a short tag from being indexed past its end.
            if (sig.length != halfKeyBytes) macCalculation = false;

            //  Compare every byte so the time taken does not depend on the first mismatch
            for (int i = 0; i < halfKeyBytes && i < sig.length; i++) {
                if (candidateMac[i] != sig[i]) macCalculation = false;
            }

            if (macCalculation == false) {
                throw new CodecException(115, StringLookup.lookup(569, 40, 110));
            }
           
            // The result is read only after both the decryption and the MAC check have passed.
            encrypted = cipher.result(); 
        }

        String algorithm = token.header.getAlgorithm();

        if (algorithm.length() > 0) {
            //  Only the one supported stream codec is accepted
            if (algorithm.equals(CipherConstants.ALGORITHM) == false) {
                throw new CodecException(102, StringLookup.lookup(643, 34, 39));
            }

            try {
                CodecStream cs = new CodecStream(null, new Object());
                cs.format = CodecStream.RAW_FORMAT;
                cs.input = encrypted;
                try {
                    cs.busy = true;
                    cs.output.reset();
                    cs.decode();
                } finally {
                    cs.busy = false;
                }
                encrypted = cs.output.toByteArray();
            }
            catch (CodecException ce) {
                // A decoding failure is reported as code 102 with the codec's message appended,
                // the same code as an unsupported algorithm.
                throw new CodecException(102, StringLookup.lookup(677, 30, 62) + ce.getMessage());
            }
        }

        return encrypted; 
    }
    
    /**
     * Returns a copy of the first b.length / 2 bytes; for an odd length the middle byte goes to
     * neither half, so 5 bytes give b[0..1] here and b[2..3] from secondHalf.
     */
    public static byte[] firstHalf (byte[] b) {
        byte[]      r = new byte[b.length / 2];
        System.arraycopy(b, 0, r, 0, r.length);
        return r;
    }

    public static byte[] secondHalf (byte[] b) {
        byte[]      r = new byte[b.length / 2];
        System.arraycopy(b, b.length / 2, r, 0, r.length);
        return r;
    }
 
    /**
     * Feeds the four inputs into one CbcMacEngine in the order below and returns what the final
     * process call gives, whose true flag ends the run; macLength 16 picks variant 13, 24 picks
     * 14, and any other value picks 15.
     */
    public static byte[] cbcMacCrypt(byte[] macKey, byte[] data, byte[] dupKey, byte[] cipher, byte[] sizeBlock, int macLength) {
        CbcMacEngine  m = new CbcMacEngine(null, new Object());

        //  The variant follows the MAC key length
        if (macLength == 16) {
            m.setAlgorithm(13);
        }
        else if (macLength == 24) {
            m.setAlgorithm(14);
        }
        else {
            m.setAlgorithm(15);
        }

        m.flagA = false;
        m.keyBuffer.setBytes(macKey);

        //  MAC input: associated data, IV, cipher output, bit length of the associated data
        m.process(data, false);
        m.process(dupKey, false);
        m.process(cipher, false);
        return m.process(sizeBlock, true);
    }

    /**
     * Writes v into b[offs..offs+7] most significant byte first, filling from the end: v = 800
     * gives b[offs+6] = 3 and b[offs+7] = 32, the rest 0; b needs eight bytes from offs.
     */
    public static void putLongBE(long v, byte[] b, int offs) {
        for (int i = 7; i >= 0; i--) {
            b[offs + i] = (byte) (v & 0xFF);
            v = v >>> 8;
        }
    }

    /**
     * When forDecryption is false, a stream-mode header forbids a name, a header that is neither
     * stream mode nor tagged requires one, and the IV, ciphertext and tag must be non-empty; in
     * both cases the key must be non-null with a length equal to header.getLength(), and every
     * failure is code 101.
     */
    public final void checkParams(byte[] key, JweParts token, boolean forDecryption) {
        if (forDecryption == false) {
            if (token.header.isStreamMode()) {
                if (token.name.length() > 0) 
                    throw new CodecException(101, StringLookup.lookup(95, 102, 123));
            }
            else if (!token.header.isTagged()) {
                if (token.name.length() <= 0)
                    throw new CodecException(101, StringLookup.lookup(197, 66, 111));
            }
        
            if (token.value.length() <= 0) throw new CodecException(101, StringLookup.lookup(263, 55, 48));
            if (token.comment.length() <= 0) throw new CodecException(101, StringLookup.lookup(318, 64, 112));
            if (token.trailer.length() <= 0) throw new CodecException(101, StringLookup.lookup(382, 71, 68));
        }
        
        if (key == null || token.header.getLength() != key.length) throw new CodecException(101, StringLookup.lookup(453, 82, 20));
    }

}
