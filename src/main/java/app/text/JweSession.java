package app.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import nts.ErrorText;
import nts.Streams;

public class JweSession extends SslSettings {
   
   public Reporter reporter;
   public int iterations;
   public JweParts buffers;
   public boolean closeSuppliedInput;
   public boolean closeSuppliedOutput;
   public int cipherType;
   public ByteAccumulator keyBuffer;
   public int blockMode;
   public int keyEncoding;
   public int saltLength;
   public boolean directKey;
   public TextBuffer passphrase;
   public int state;
   public Vector entries;
   public TextBuffer inputBytes;
   public boolean overwrite;
   public boolean closeOutput;
   public boolean closeInput;
   public InputStream inputStream;
   public OutputStream outputStream;
   public KeyEntry keyEntry;
   public TextBuffer inputFile;
   public TextBuffer outputFile;
   public TextBuffer outputBytes;
   public boolean strictCheck;
   
   
   public JweSession(Object owner, Object settings) {
      super(settings);
      this.buffers = new JweParts();
      this.inputBytes = new TextBuffer();
      this.outputBytes = new TextBuffer();
      this.inputFile = new TextBuffer();
      this.outputFile = new TextBuffer();
      this.keyBuffer = new ByteAccumulator();
      this.passphrase = new TextBuffer();
      this.keyEntry = null;
      this.entries = new Vector<>();
      this.closeInput = false;
      this.closeOutput = false;
      this.inputStream = null;
      this.outputStream = null;
      this.reporter = null;
      // Errors are reported only when the owner is a Reporter.
      if(owner instanceof Reporter) {
         this.reporter = (Reporter)owner;
      }

      this.buffers.header.reset();
      this.buffers.name.clear();
      this.buffers.value.clear();
      this.buffers.comment.clear();
      this.buffers.trailer.clear();
      this.inputBytes.clear();
      this.outputBytes.clear();
      this.inputFile.clear();
      this.outputFile.clear();
      this.keyBuffer.clear();
      this.passphrase.clear();
      this.entries.clear();
      this.overwrite = false;
      this.closeInput = false;
      this.closeOutput = false;
      this.keyEntry = null;
      this.blockMode = 0;
      this.cipherType = 0;
      this.closeSuppliedInput = true;
      this.closeSuppliedOutput = true;
      this.state = 0;
      this.keyEncoding = 0;
      // Defaults: a 16-byte salt and 1000 iterations for the passphrase path.
      this.saltLength = 16;
      this.iterations = 1000;
      this.strictCheck = false;
      this.directKey = false;
   }
   
   // Writes the value as four big-endian bytes.
   public static void writeInt(int value, byte[] target, int offset) {
      target[offset] = (byte)(value >>> 24 & 255);
      target[offset + 1] = (byte)(value >>> 16 & 255);
      target[offset + 2] = (byte)(value >>> 8 & 255);
      target[offset + 3] = (byte)(value & 255);
   }
   
   /**
    * Only streams marked for closing by openStreams are closed. Each reference is set to null
    * after closing so that a second call does nothing.
    */
   public final void closeStreams() {
      try {
         if(this.closeInput && this.inputStream != null) {
            this.inputStream.close();
            this.inputStream = null;
         }

         if(this.closeOutput && this.outputStream != null) {
            // In-memory output is copied into outputBytes before close, which is why getOutput is
            // only filled once streams are closed.
            if(this.outputStream instanceof ByteArrayOutputStream) {
               ByteArrayOutputStream buffer = (ByteArrayOutputStream)this.outputStream;
               this.outputBytes.setBytes(buffer.toByteArray());
            }

            this.outputStream.close();
            this.outputStream = null;
         }

      } catch (IOException e) {
         throw new TlsException(304, StringLookup.invokeWithEmptyPrefix(1027, 19, 10));
      }
   }
   
   public final void writeOutput(JweParts tokens) {
      TextBuffer out = new TextBuffer();
      // Only state 0 may write; parseToken sets state 1 for input it does not accept.
      if(this.state != 0) {
         throw new TlsException(116, StringLookup.invokeWithEmptyPrefix(1408, 36, 119));
      } else {
         // The output is five segments joined by dots: header, name, value, comment, trailer.
         tokens.header.writeTo(out);
         out.appendChar('.');
         if(tokens.name.length() > 0) {
            ErrorText.transformBytes(tokens.name.toBytes(), 0, tokens.name.length(), out);
         }

         out.appendChar('.');
         if(tokens.value.length() > 0) {
            ErrorText.transformBytes(tokens.value.toBytes(), 0, tokens.value.length(), out);
         }

         out.appendChar('.');
         // The comment segment is transformed even when empty; the other three segments are
         // skipped when empty.
         ErrorText.transformBytes(tokens.comment.toBytes(), 0, tokens.comment.length(), out);
         out.appendChar('.');
         if(tokens.trailer.length() > 0) {
            ErrorText.transformBytes(tokens.trailer.toBytes(), 0, tokens.trailer.length(), out);
         }

         try {
            this.outputStream.write(out.toBytes(), 0, out.length());
         } catch (IOException e) {
            throw new TlsException(e, 112, StringLookup.invokeWithEmptyPrefix(1444, 19, 104));
         }
      }
   }
   
   /**
    * Modes 0 to 2 set writeHeader and charset; any other mode throws.
    */
   public static void configureCipher(StreamProcessor compressor, int mode) {
      if(mode == 0) {
         compressor.writeHeader = false;
      } else if(mode == 1) {
         compressor.writeHeader = true;
         compressor.charsetId = 0;
         compressor.setMetadata(StringLookup.invokeWithEmptyPrefix(1830, 4, 122));
      } else if(mode == 2) {
         compressor.writeHeader = true;
         compressor.charsetId = 2;
         compressor.setMetadata(StringLookup.invokeWithEmptyPrefix(1834, 6, 88));
      } else {
         throw new TlsException(104, StringLookup.invokeWithEmptyPrefix(1840, 28, 17));
      }

      // encoded is cleared in every mode, so a caller that needs it set must do so after this
      // call.
      compressor.encoded = false;
   }
   
   /**
    * Reads all of inputStream, so openStreams must run before this.
    */
   public final void encrypt(JweParts tokens) {
      TextBuffer source = new TextBuffer();
      ErrorText.pumpStream(this.inputStream, source);
      Document document = this.buffers.header;
      Vector list = this.entries;
      // The header's entries are replaced with this session's entries before the token is built.
      document.entries.clear();
      for(int i = 0; i < list.size(); i++) {
         document.entries.add(list.get(i));
      }

      // directKey or a handshake-done header uses keyBuffer itself as the content key. Every other
      // branch makes a random content key, protects it, stores the result in tokens.name, then
      // seals the input with it.
      if(this.directKey || tokens.header.isHandshakeDone()) {
         ByteAccumulator keyData = new ByteAccumulator();
         ErrorText.convertBuffer(this.keyBuffer, this.keyEncoding, keyData);
         byte[] key = keyData.toBytes();
         byte[] sourceBytes = source.toBytes();
         (new AuthenticatedCipher()).decrypt(key, sourceBytes, tokens);
      } else {
         if(tokens.header.isSignedState()) {
            KeyEntry key = this.keyEntry;
            byte[] sourceBytes = source.toBytes();
            TextBuffer iv = new TextBuffer();
            ErrorText.sendEncoded(iv, tokens.header.getBlockSize());
            StreamProcessor compressor = new StreamProcessor((Object)null, new Object());
            compressor.lastReference = key;
            configureCipher(compressor, tokens.header.state);
            compressor.setInputData(iv.toBytes());
            // Encryption on this path stops whenever providerEnabled is set.
            if(SslSettings.providerEnabled) {
               throw new TlsException(StringLookup.formatTriple3(335, 37, 10));
            }

            TextBuffer plain = new TextBuffer();
            TextBuffer sealed = new TextBuffer();
            String charset = ErrorText.codeToMessage(compressor.charsetId);
            TextBuffer dictionary = new TextBuffer();
            if(compressor.writeHeader && compressor.headerText.length() > 0) {
               ErrorText.appendDecodedChars(compressor.headerText.getText(), dictionary);
            }

            compressor.prepareBlock(true);
            compressor.openStreams();

            try {
               compressor.readAllInto(plain);
               sealed.appendBytes(compressor.engine.finish(plain.toBytes(), compressor.writeHeader, dictionary.toBytes(), charset, compressor.metadata.getText()));
               if(compressor.encoded) {
                  plain.setBytesPrefix(sealed.toBytes(), sealed.length());
                  sealed.clear();
                  ErrorText.sendDecoded(plain.toBytes(), plain.length(), sealed);
               }

               compressor.outputStream.write(sealed.toBytes());
            } catch (IOException e) {
               throw new TlsException(104, StringLookup.formatTriple3(372, 31, 25) + TlsException.messageOf(e));
            } catch (CodecException2 e) {
               throw new TlsException(e);
            } finally {
               compressor.closeStreams();
            }

            tokens.name.setBytes(compressor.outputData.toBytes());
            AuthenticatedCipher cipher = new AuthenticatedCipher();
            cipher.decrypt(iv.toBytes(), sourceBytes, tokens);
         } else if(!tokens.header.isPublicState() && !tokens.header.isKeyExchange()) {
            if(tokens.header.isEcState()) {
               // The header's version records the iteration count used, and decrypt reads it back.
               tokens.header.version = this.iterations;
               String password = this.passphrase.getText();
               int saltSize = this.saltLength;
               byte[] sourceBytes = source.toBytes();
               TextBuffer salt = new TextBuffer();
               TextBuffer derived = new TextBuffer();
               TextBuffer iv = new TextBuffer();
               ErrorText.sendEncoded(salt, saltSize);
               deriveKey(password, salt.toBytes(), tokens.header.version, tokens, derived);
               KeyMessage keyHeader = tokens.header;
               byte[] saltBytes = salt.toBytes();
               // The salt is stored in the header so decrypt can derive the same key.
               keyHeader.rawBuffer.assign(saltBytes);
               ErrorText.sendEncoded(iv, tokens.header.getBlockSize());
               AesKeyWrap wrap = new AesKeyWrap();

               try {
                  tokens.name.setBytes(wrap.wrap(derived.toBytes(), iv.toBytes(), 0, iv.length()));
               } catch (Exception e) {
                  throw new TlsException(e, 114, StringLookup.invokeWithEmptyPrefix(2309, 53, 110));
               }

               AuthenticatedCipher cipher = new AuthenticatedCipher();
               cipher.decrypt(iv.toBytes(), sourceBytes, tokens);
            } else if(tokens.header.isCertState()) {
               KeyEntry key = this.keyEntry;
               byte[] sourceBytes = source.toBytes();
               CompoundState recipient = loadState(key, true);
               Streams task = new Streams((Object)null, new Object());
               int status = recipient.getStatus();
               task.session.reset();
               task.session.setCounter(status);

               try {
                  KeyContainer generated = task.session.getKeyParams(true);
                  task.requestHeaders.applyResult(generated, true);
               } catch (CodecException2 e) {
                  throw new TlsException(e);
               }

               CompoundState ephemeral = task.requestHeaders;
               CompoundState ephemeralCopy = new CompoundState();
               // The copy keeps the ephemeral result state as it was before encryptKeyBlob uses
               // it; that copy is the one placed in the header.
               ephemeralCopy.copyFrom(ephemeral);
               TextBuffer sharedKey = new TextBuffer();
               encryptKeyBlob(ephemeral, recipient, tokens, sharedKey);
               TextBuffer iv = new TextBuffer();
               // Mode 7 uses the shared key as the content key, so no key is wrapped and
               // tokens.name stays empty.
               if(tokens.header.state == 7) {
                  iv.append2(sharedKey);
                  tokens.name.clear();
               } else {
                  TextBuffer keyBytes = new TextBuffer();
                  ErrorText.sendEncoded(iv, tokens.header.getBlockSize());
                  keyBytes.append2(sharedKey);
                  AesKeyWrap wrap = new AesKeyWrap();

                  byte[] wrapped;
                  try {
                     wrapped = wrap.wrap(keyBytes.toBytes(), iv.toBytes(), 0, iv.length());
                  } catch (Exception e) {
                     throw new TlsException(e, 114, StringLookup.invokeWithEmptyPrefix(1933, 40, 84));
                  }

                  tokens.name.setBytes(wrapped);
               }

               tokens.header.ecKey.resultState.copyFrom(ephemeralCopy.resultState, false);
               AuthenticatedCipher cipher = new AuthenticatedCipher();
               cipher.decrypt(iv.toBytes(), sourceBytes, tokens);
            } else {
               throw new TlsException(104, StringLookup.invokeWithEmptyPrefix(1226, 32, 2));
            }
         } else {
            ByteAccumulator keyData = new ByteAccumulator();
            ErrorText.convertBuffer(this.keyBuffer, this.keyEncoding, keyData);
            byte[] key = keyData.toBytes();
            byte[] sourceBytes = source.toBytes();
            TextBuffer iv = new TextBuffer();
            // The key must match the mode's length before any random material is made.
            checkKeyLength(key, tokens);
            ErrorText.sendEncoded(iv, tokens.header.getBlockSize());
            if(tokens.header.isKeyExchange()) {
               TextBuffer nonce = new TextBuffer();
               ErrorText.sendEncoded(nonce, 12);
               // In the key-exchange case the content key is sealed with GCM under a fresh 12-byte
               // nonce and a 128-bit tag. The nonce and tag go into the header for decrypt to read
               // back.
               CipherSession gcm = new CipherSession((Object)null, new Object());
               gcm.kind = 6;
               gcm.resetPhase();
               gcm.outBlock.setBytes(key);
               gcm.setIv(nonce.toBytes());
               gcm.setKey((byte[])null);
               gcm.authTagBits = 128;
               gcm.setInputBytes(iv.toBytes());
               gcm.processEncrypted();
               KeyMessage nonceHolder = tokens.header;
               byte[] nonceBytes = nonce.toBytes();
               nonceHolder.rawBuf.setBytes(nonceBytes);
               KeyMessage tagHolder = tokens.header;
               byte[] tagBytes = gcm.tagBuffer.toBytes();
               tagHolder.extraBuf.setBytes(tagBytes);
               tokens.name.setBytes(gcm.getOutputBytes());
            } else {
               AesKeyWrap wrap = new AesKeyWrap();

               try {
                  tokens.name.setBytes(wrap.wrap(key, iv.toBytes(), 0, iv.length()));
               } catch (Exception e) {
                  throw new TlsException(e, 114, StringLookup.invokeWithEmptyPrefix(2096, 40, 113));
               }
            }

            AuthenticatedCipher cipher = new AuthenticatedCipher();
            cipher.decrypt(iv.toBytes(), sourceBytes, tokens);
         }
      }

   }
   
   public final void openStreams() {
      // An existing output file is refused unless overwrite is set; a supplied outputStream skips
      // this check.
      if(this.outputStream == null && this.outputFile.length() > 0 && !this.overwrite && ErrorText.fileExists(this.outputFile.getText())) {
         throw new TlsException(107, StringLookup.invokeWithEmptyPrefix(916, 49, 72));
      } else {
         this.closeOutput = false;
         this.closeInput = false;
         if(this.inputStream == null) {
            this.closeInput = true;
            if(this.inputFile.length() > 0) {
               try {
                  this.inputStream = new FileInputStream(this.inputFile.getText());
               } catch (FileNotFoundException e) {
                  throw new TlsException(305, TextBuilders.appendExceptionMessage(e, new StringBuilder().append(StringLookup.invokeWithEmptyPrefix(965, 31, 57))));
               }
            } else {
               // With no input file, inputBytes is read from memory.
               byte[] data = this.inputBytes.toBytes();
               this.inputStream = new ByteArrayInputStream(data);
            }
         } else {
            // A stream supplied by the caller is closed only if closeSuppliedInput allows it;
            // streams opened here are always closed.
            this.closeInput = this.closeSuppliedInput;
         }

         if(this.outputStream == null) {
            this.closeOutput = true;
            if(this.outputFile.length() > 0) {
               try {
                  this.outputStream = new FileOutputStream(this.outputFile.getText());
               } catch (FileNotFoundException e) {
                  this.closeStreams();
                  throw new TlsException(306, TextBuilders.appendExceptionMessage(e, new StringBuilder().append(StringLookup.invokeWithEmptyPrefix(996, 31, 30))));
               }
            } else {
               // With no output file, output goes to memory and closeStreams copies it into
               // outputBytes.
               this.outputStream = new ByteArrayOutputStream();
            }
         } else {
            this.closeOutput = this.closeSuppliedOutput;
         }

      }
   }
   
   public final void parseToken(String token, JweParts tokens) {
      // An empty token is rejected before it is split.
      if(token.length() <= 0) {
         throw new TlsException(116, StringLookup.invokeWithEmptyPrefix(1463, 17, 62));
      } else {
         StringList parts = new StringList();
         ErrorText.tokenizeString(token, parts);
         // Only a five-part token is parsed as a header plus four segments.
         if(parts.size() == 5) {
            this.state = 0;
            String headerText = parts.getItem(0);
            KeyMessage header = tokens.header;
            TextBuffer headerJson = new TextBuffer();
            // Entries and the header are reset for each token, so nothing carries over from a
            // previous parse.
            this.entries.clear();
            header.reset();
            header.setKind(headerText);
            ErrorText.openValidated(headerText, headerJson);
            TextBuffer path = new TextBuffer();
            TextBuffer decoded = new TextBuffer();
            JsonWriter reader = new JsonWriter((Object)null, new Object());
            reader.inputText = headerJson.getText();
            reader.setStrict(true);
            reader.setLevel2(1);
            reader.setAllowNulls(true);
            reader.readInput();
            path.setText(StringLookup.invokeWithEmptyPrefix(1602, 9, 42));

            boolean found = reader.hasName(path.getText());
            int index = 1;
            for(; found; found = reader.hasName(path.getText())) {
               TextBuffer name = new TextBuffer();
               name.setText(reader.getCurrentOutput());
               String value = reader.getCurrentPath();
               int count = reader.getCount();
               // Each entry is stored and reported before it is interpreted, so an entry whose
               // label is refused has already reached the reporter.
               Document.addEntryTo(this.entries, name.getText(), value, count);
               String key = name.getText();
               if(this.reporter != null) {
                  this.reporter.report(key, value, count);
               }

               if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1611, 3, 120))) {
                  TextBuffer modeText = TextBuilders.newBuffer(value);
                  int mode;
                  if(modeText.contentEquals(KeyMessage.modeLabel0)) {
                     mode = 0;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel1)) {
                     mode = 1;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel2)) {
                     mode = 2;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel3)) {
                     mode = 3;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel4)) {
                     mode = 4;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel5)) {
                     mode = 5;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel6)) {
                     mode = 6;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel7)) {
                     mode = 7;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel8)) {
                     mode = 8;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel9)) {
                     mode = 9;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel10)) {
                     mode = 10;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel11)) {
                     mode = 11;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel12)) {
                     mode = 12;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel13)) {
                     mode = 13;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel14)) {
                     mode = 14;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel15)) {
                     mode = 15;
                  } else if(modeText.contentEquals(KeyMessage.modeLabel16)) {
                     mode = 16;
                  } else {
                     mode = -1;
                  }

                  // A label not in the table maps to -1 and is rejected, with the label added to
                  // the message.
                  header.state = mode;
                  if(header.state == -1) {
                     TextBuffer message = new TextBuffer();
                     message.append3(StringLookup.invokeWithEmptyPrefix(1614, 41, 3));
                     message.append3(value);
                     throw new TlsException(104, message.getText());
                  }
               } else {
                  int format;
                  if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1655, 3, 49))) {
                     TextBuffer formatText = TextBuilders.newBuffer(value);
                     if(formatText.contentEquals(KeyMessage.formatLabel0)) {
                        format = 0;
                     } else if(formatText.contentEquals(KeyMessage.formatLabel1)) {
                        format = 1;
                     } else if(formatText.contentEquals(KeyMessage.formatLabel2)) {
                        format = 2;
                     } else if(formatText.contentEquals(KeyMessage.formatLabel3)) {
                        format = 3;
                     } else if(formatText.contentEquals(KeyMessage.formatLabel4)) {
                        format = 4;
                     } else if(formatText.contentEquals(KeyMessage.formatLabel5)) {
                        format = 5;
                     } else {
                        format = -1;
                     }

                     header.setFormat(format);
                     if(header.format == -1) {
                        TextBuffer message = new TextBuffer();
                        message.append3(StringLookup.invokeWithEmptyPrefix(1658, 43, 94));
                        message.append3(value);
                        throw new TlsException(103, message.getText());
                     }
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1701, 3, 126))) {
                     header.setText(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1704, 3, 43))) {
                     header.setLabel(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1707, 4, 94))) {
                     header.setRawLabel(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1711, 3, 13))) {
                     header.setSignatureText(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1714, 3, 59))) {
                     header.setKeyName(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1717, 3, 115))) {
                     header.setTextValue(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1720, 3, 4))) {
                     header.setEntry(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1723, 3, 33))) {
                     header.setStateLabel(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1726, 3, 93))) {
                     header.setSealedFlag(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1729, 8, 74))) {
                     header.setKeyExchangeText(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1737, 3, 122))) {
                     header.setIssuer(value);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1740, 3, 73))) {
                     decoded.clear();
                     ErrorText.openValidated(value, decoded);
                     header.setRawData(decoded.toBytes());
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1743, 3, 46))) {
                     header.setVersion(Integer.parseInt(value));
                  } else if(name.getText().equals("iv")) {
                     decoded.clear();
                     ErrorText.openValidated(value, decoded);
                     header.setIv(decoded.toBytes());
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1746, 3, 101))) {
                     decoded.clear();
                     ErrorText.openValidated(value, decoded);
                     header.setKeyBytes(decoded.toBytes());
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1749, 3, 111))) {
                     decoded.clear();
                     ErrorText.openValidated(value, decoded);
                     byte[] payload = decoded.toBytes();
                     header.payloadBuffer.setBytes(payload);
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1752, 3, 107))) {
                     decoded.clear();
                     ErrorText.openValidated(value, decoded);
                     header.setSignature(decoded.toBytes());
                  } else if(name.contentEquals(StringLookup.invokeWithEmptyPrefix(1755, 3, 64))) {
                     KeyMessage.setEcKey(reader, header.ecKey);
                  } else {
                     header.setField(name.getText(), value, count);
                  }
               }

               // Header entries are visited by index; the first path is fixed and each later one
               // ends in the index followed by ']', starting from 2.
               ++index;
               path.setText(StringLookup.invokeWithEmptyPrefix(1758, 4, 101));
               path.appendInt(index);
               path.appendChar(']');
            }

            String keyLabel = header.getKeyLabel();
            String stateLabel = header.getStateLabel();
            if(this.reporter != null) {
               this.reporter.report(keyLabel, stateLabel);
            }

            tokens.name.clear();
            // Parts 1 to 4 are decoded into name, value, comment and trailer in that order,
            // matching how writeOutput joins them.
            ErrorText.openValidated(parts.getItem(1), tokens.name);
            tokens.value.clear();
            ErrorText.openValidated(parts.getItem(2), tokens.value);
            tokens.comment.clear();
            ErrorText.openValidated(parts.getItem(3), tokens.comment);
            tokens.trailer.clear();
            ErrorText.openValidated(parts.getItem(4), tokens.trailer);
            // Required header fields are only checked after all five parts are decoded.
            if(!tokens.header.hasAllRequired()) {
               throw new TlsException(111, StringLookup.invokeWithEmptyPrefix(1548, 54, 90));
            }
         } else {
            JsonWriter reader = new JsonWriter(this, this);
            reader.inputText = token;
            reader.setStrict(true);

            try {
               reader.readInput();
            } catch (TlsException e) {
               throw new TlsException(101, StringLookup.invokeWithEmptyPrefix(1480, 34, 31));
            }

            this.state = 1;
            // Any input that does not split into five parts ends with state 1 and an error, even
            // when it reads as valid JSON.
            throw new TlsException(116, StringLookup.invokeWithEmptyPrefix(1514, 34, 79));
         }
      }
   }
   
   /**
    * Modes 3 and 11 need a 16-byte key, 4 and 12 need 24, and all others need 32. A null key or
    * any other length is refused.
    */
   public static void checkKeyLength(byte[] key, JweParts tokens) {
      int mode = tokens.header.state;
      int bits;
      if(mode != 3 && mode != 11) {
         if(mode != 4 && mode != 12) {
            bits = 256;
         } else {
            bits = 192;
         }
      } else {
         bits = 128;
      }

      // Example: a 32-byte key in mode 3 fails because 128 / 8 = 16.
      if(key == null || key.length != bits / 8) {
         throw new TlsException(106, StringLookup.invokeWithEmptyPrefix(2292, 17, 114));
      }
   }
   
   /**
    * Salt input is the state label's ASCII bytes, then a zero byte, then the salt. Modes 14 and 15
    * give 16 and 24 byte keys; all other modes give 32.
    */
   public static void deriveKey(String password, byte[] salt, int iterations, JweParts tokens, TextBuffer out) {
      TextBuffer saltInput = new TextBuffer();
      saltInput.appendBytes(ByteUtils.getBytesAscii(tokens.header.getStateLabel()));
      saltInput.appendByte((byte)0);
      saltInput.appendBytes(salt, salt.length);
      int mode = tokens.header.state;
      String algorithm;
      int bits;
      if(mode == 14) {
         algorithm = StringLookup.invokeWithEmptyPrefix(2512, 10, 115);
         bits = 128;
      } else if(mode == 15) {
         algorithm = StringLookup.invokeWithEmptyPrefix(2522, 10, 100);
         bits = 192;
      } else {
         algorithm = StringLookup.invokeWithEmptyPrefix(2532, 10, 16);
         bits = 256;
      }

      try {
         out.setBytes(CryptoUtils.deriveKeyFromString(iterations, algorithm, password, saltInput.toBytes(), bits / 8));
      } catch (CryptoException e) {
         throw new TlsException(e, 114, StringLookup.invokeWithEmptyPrefix(2542, 57, 0));
      }
   }

public static CompoundState loadState(KeyEntry entry, boolean allowPending) {
   CompoundState result;
   try {
      result = ErrorText.wrapSource(entry);
   } catch (TlsException e) {
      throw new TlsException(110, StringLookup.invokeWithEmptyPrefix(1868, 31, 119));
   }

   // allowPending true lets encrypt use a state with pending items; decrypt passes false and
   // refuses it.
   if(!allowPending && result.hasPending()) {
      throw new TlsException(110, StringLookup.invokeWithEmptyPrefix(1899, 34, 37));
   }

   return result;
}

public void setMode(int mode) {
   String value;
   if(mode == 0) {
      value = "";
   } else {
      if(mode != 1) {
         throw new TlsException(102, StringLookup.invokeWithEmptyPrefix(1762, 34, 76));
      }

      if(CipherConstants.ALGORITHM == null) {
         throw new TlsException(102, CipherConstants.ALGORITHM_ABSENT);
      }

      value = CipherConstants.ALGORITHM;
   }

   // Mode 0 stores an empty string and mode 1 stores ALGORITHM; the getter in processOption maps
   // them back the same way.
   this.buffers.header.textBuffer.setText(value);
}

public String getOutput() {
   return this.outputBytes.getText();
}

/**
 * Runs one whole operation: validate, open streams, encrypt, write the token, clear buffers.value,
 * close streams.
 */
public void process() {
   // With directKey only keyBuffer is required, whatever the header state.
   if(this.directKey) {
      if(this.keyBuffer.length() <= 0) {
         throw new TlsException(109, StringLookup.invokeWithEmptyPrefix(1046, 16, 47));
      }
   } else {
      // The required input depends on the header state: a key entry for signed or cert states, key
      // bytes for handshake, key-exchange and public states, and a passphrase for the EC state.
      if((this.buffers.header.isSignedState() || this.buffers.header.isCertState()) && this.keyEntry == null) {
         throw new TlsException(110, StringLookup.invokeWithEmptyPrefix(1062, 70, 119));
      }

      if((this.buffers.header.isHandshakeDone() || this.buffers.header.isKeyExchange() || this.buffers.header.isPublicState()) && this.keyBuffer.length() <= 0) {
         throw new TlsException(109, StringLookup.invokeWithEmptyPrefix(1132, 43, 48));
      }

      if(this.buffers.header.isEcState() && this.passphrase.length() <= 0) {
         throw new TlsException(108, StringLookup.invokeWithEmptyPrefix(1175, 51, 83));
      }
   }

   // Inputs are checked before any stream opens, so a missing key, entry or passphrase never
   // creates an output file.
   this.openStreams();

   try {
      this.encrypt(this.buffers);
      this.writeOutput(this.buffers);
      this.buffers.value.clear();
   } finally {
      // Streams are closed even on failure; for in-memory output this is also where outputBytes
      // gets filled.
      this.closeStreams();
   }
}

public void setBlockMode(int mode) {
   this.blockMode = mode;
   this.buffers.header.format = mode;
}

public void setCipherType(int type) {
   this.cipherType = type;
   this.buffers.header.state = type;
}

public void setInput(byte[] data) {
   this.keyBuffer.assign(data);
}

public void setPassword(String password) {
   this.buffers.header.passwordBuffer.setText(password);
   this.passphrase.setText(password);
}

public void setPlainData(byte[] data) {
   this.inputBytes.setBytes(data);
}

public void setState(int value) {
   this.state = value;
}

@Override
public String processOption(Option option) throws TlsException {
   if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(739, 19, 8))) {
      if(option.noValue) {
         // With no value the option is read, returning the field as text; with a value it is set
         // and "" is returned.
         return TextBuilders.newBuilder("").append(this.state).toString();
      }

      this.state = option.asInt();
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(758, 10, 113))) {
      if(option.noValue) {
         return TextBuilders.newBuilder("").append(this.iterations).toString();
      }

      this.iterations = option.asInt();
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(768, 15, 68))) {
      if(option.noValue) {
         return TextBuilders.newBuilder("").append(this.saltLength).toString();
      }

      this.saltLength = option.asInt();
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(783, 28, 73))) {
      if(option.noValue) {
         return TextBuilders.newBuilder("").append(this.closeSuppliedInput).toString();
      }

      this.closeSuppliedInput = option.asBoolean();
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(811, 29, 13))) {
      if(option.noValue) {
         return TextBuilders.newBuilder("").append(this.closeSuppliedOutput).toString();
      }

      this.closeSuppliedOutput = option.asBoolean();
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(840, 20, 51))) {
      if(option.noValue) {
         StringBuilder builder = TextBuilders.newBuilder("");
         TextBuffer modeText = TextBuilders.newBuffer(this.buffers.header.getText());
         int mode;
         if(modeText.length() <= 0) {
            mode = 0;
         } else {
            // Any stored text other than empty or ALGORITHM is an error rather than a third value.
            if(!modeText.contentEquals(CipherConstants.ALGORITHM)) {
               throw new TlsException(102, StringLookup.invokeWithEmptyPrefix(1796, 34, 29));
            }

            mode = 1;
         }

         return builder.append(mode).toString();
      }

      this.setMode(option.asInt());
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(860, 10, 83))) {
      if(option.noValue) {
         return this.buffers.header.payloadBuffer.getText();
      }

      KeyMessage header = this.buffers.header;
      KeyMessage.decodeLine(option.value, header.payloadBuffer);
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(870, 10, 38))) {
      if(option.noValue) {
         return this.buffers.header.signatureBuffer.getText();
      }

      KeyMessage header = this.buffers.header;
      KeyMessage.decodeLine(option.value, header.signatureBuffer);
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(880, 16, 25))) {
      if(option.noValue) {
         return TextBuilders.newBuilder("").append(this.strictCheck).toString();
      }

      this.strictCheck = option.asBoolean();
   } else if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(896, 11, 103))) {
      if(option.noValue) {
         return TextBuilders.newBuilder("").append(this.keyEncoding).toString();
      }

      this.keyEncoding = option.asInt();
   } else {
      if(option.matchesKey(StringLookup.invokeWithEmptyPrefix(907, 9, 18)) && option.noValue) {
         return TextBuilders.newBuilder("").append(this.buffers.header.toString()).toString();
      }

      return super.processOption(option);
   }

   return "";
}

/**
 * Recovers the content key by the same branch layout as encrypt, unseals it, and writes any
 * non-null result to outputStream. openStreams must have run first.
 */
public final void decrypt(JweParts tokens) {
   // With strictCheck on, the token's state and format must equal the configured cipherType and
   // blockMode.
   if(this.strictCheck) {
      KeyMessage header = tokens.header;
      if(header.state != this.cipherType) {
         throw new TlsException(115, StringLookup.invokeWithEmptyPrefix(1258, 46, 29));
      }

      if(header.format != this.blockMode) {
         throw new TlsException(115, StringLookup.invokeWithEmptyPrefix(1304, 53, 95));
      }
   }

   byte[] result;
   if(tokens.header.isSignedState()) {
      KeyEntry key = this.keyEntry;
      TextBuffer contentKey = new TextBuffer();
      int mode = tokens.header.state;
      StreamProcessor compressor = new StreamProcessor((Object)null, new Object());
      compressor.firstReference = key;
      configureCipher(compressor, mode);
      compressor.setInputData(tokens.name.toBytes());

      try {
         compressor.compressToOutput();
         contentKey.setBytes(compressor.outputData.toBytes());
      } catch (CodecException e) {
         // Only mode 0 continues after a failed unwrap; every other mode passes the error on.
         if(mode != 0) {
            throw e;
         }
      }

      // In mode 0 a failed unwrap continues with a random content key.
      if(mode == 0 && contentKey.length() == 0) {
         ErrorText.sendEncoded(contentKey, tokens.header.getBlockSize());
      }

      result = (new AuthenticatedCipher()).encrypt(contentKey.toBytes(), tokens);
   } else if(tokens.header.isHandshakeDone()) {
      ByteAccumulator keyData = new ByteAccumulator();
      ErrorText.convertBuffer(this.keyBuffer, this.keyEncoding, keyData);
      byte[] key = keyData.toBytes();
      result = (new AuthenticatedCipher()).encrypt(key, tokens);
   } else if(!tokens.header.isPublicState() && !tokens.header.isKeyExchange()) {
      if(tokens.header.isEcState()) {
         String password = this.passphrase.getText();
         KeyMessage header = tokens.header;
         int rounds = header.version;
         // The round count and salt come from the token; zero rounds or an empty salt is rejected
         // before any key is derived.
         if(rounds <= 0) {
            throw new TlsException(105, StringLookup.invokeWithEmptyPrefix(2362, 48, 108));
         }

         byte[] salt = header.rawBuffer.toBytes();
         if(salt == null || salt.length <= 0) {
            throw new TlsException(105, StringLookup.invokeWithEmptyPrefix(2410, 48, 118));
         }

         TextBuffer derived = new TextBuffer();
         deriveKey(password, salt, rounds, tokens, derived);
         AesKeyWrap wrap = new AesKeyWrap();

         byte[] contentKey;
         try {
            contentKey = wrap.unwrap(derived.toBytes(), tokens.name.toBytes(), 0, tokens.name.length());
         } catch (Exception e) {
            throw new TlsException(e, 115, StringLookup.invokeWithEmptyPrefix(2458, 54, 18));
         }

         result = (new AuthenticatedCipher()).encrypt(contentKey, tokens);
         // The iteration count is taken from the token header so a later encrypt reuses it.
         this.iterations = tokens.header.version;
      } else {
         if(!tokens.header.isCertState()) {
            throw new TlsException(104, StringLookup.invokeWithEmptyPrefix(1357, 32, 3));
         }

         KeyEntry key = this.keyEntry;
         CompoundState ephemeral = tokens.header.ecKey;
         if(ephemeral.isIdle()) {
            throw new TlsException(115, StringLookup.invokeWithEmptyPrefix(1973, 60, 57));
         }

         TextBuffer sharedKey = new TextBuffer();
         // Pending state is refused here, whereas the encrypt path lets it through.
         CompoundState recipient = loadState(key, false);
         // The recipient and the ephemeral key must report the same status, or the shared key
         // could not match.
         if(recipient.getStatus() != ephemeral.getStatus()) {
            throw new TlsException(110, StringLookup.invokeWithEmptyPrefix(2033, 20, 92));
         }

         encryptKeyBlob(recipient, ephemeral, tokens, sharedKey);
         TextBuffer contentKey = new TextBuffer();
         // Mode 7 uses the shared bytes as the content key directly; any other mode unwraps
         // tokens.name with them.
         if(tokens.header.state == 7) {
            contentKey.append2(sharedKey);
         } else {
            AesKeyWrap wrap = new AesKeyWrap();

            try {
               contentKey.setBytes(wrap.unwrap(sharedKey.toBytes(), tokens.name.toBytes(), 0, tokens.name.length()));
            } catch (Exception e) {
               throw new TlsException(e, 115, StringLookup.invokeWithEmptyPrefix(2053, 43, 68));
            }
         }

         result = (new AuthenticatedCipher()).encrypt(contentKey.toBytes(), tokens);
      }
   } else {
      ByteAccumulator keyData = new ByteAccumulator();
      ErrorText.convertBuffer(this.keyBuffer, this.keyEncoding, keyData);
      byte[] key = keyData.toBytes();
      checkKeyLength(key, tokens);
      TextBuffer contentKey = new TextBuffer();
      if(tokens.header.isKeyExchange()) {
         // The nonce and tag were stored in rawBuf and extraBuf when the key was wrapped; both
         // must be present to unwrap.
         byte[] nonce = tokens.header.rawBuf.toBytes();
         if(nonce == null || nonce.length <= 0) {
            throw new TlsException(105, StringLookup.invokeWithEmptyPrefix(2136, 47, 55));
         }

         byte[] tag = tokens.header.extraBuf.toBytes();
         if(tag == null || tag.length <= 0) {
            throw new TlsException(105, StringLookup.invokeWithEmptyPrefix(2183, 48, 79));
         }

         CipherSession gcm = new CipherSession((Object)null, new Object());
         gcm.kind = 6;
         gcm.resetPhase();
         gcm.outBlock.setBytes(key);
         // resetPhase runs again after the key is set; the nonce and tag go straight into their
         // buffers, not through setIv.
         gcm.resetPhase();
         gcm.ivBuffer.setBytes(nonce);
         gcm.tagBuffer.setBytes(tag);
         gcm.setKey((byte[])null);
         gcm.authTagBits = 128;
         gcm.setInputBytes(tokens.name.toBytes());

         try {
            gcm.processDecrypted();
            contentKey.setBytes(gcm.getOutputBytes());
         } catch (TlsException e) {
            TextBuffer message = new TextBuffer();
            message.append3(StringLookup.invokeWithEmptyPrefix(2231, 18, 31));
            message.append3(TlsException.messageOf(e));
            throw new TlsException(115, message.getText());
         }
      } else {
         AesKeyWrap wrap = new AesKeyWrap();

         try {
            contentKey.setBytes(wrap.unwrap(key, tokens.name.toBytes(), 0, tokens.name.length()));
         } catch (Exception e) {
            throw new TlsException(e, 115, StringLookup.invokeWithEmptyPrefix(2249, 43, 120));
         }
      }

      result = (new AuthenticatedCipher()).encrypt(contentKey.toBytes(), tokens);
   }

   if(result != null) {
      try {
         this.outputStream.write(result, 0, result.length);
      } catch (IOException e) {
         throw new TlsException(e, 112, StringLookup.invokeWithEmptyPrefix(1389, 19, 61));
      }
   }
}

/**
 * Derives shared key bytes from two states plus the header's label, payload and signature, each
 * prefixed with its length. The encrypt path passes (ephemeral, recipient) and the decrypt path
 * passes (recipient, ephemeral), so both ends feed in the same pair.
 */
public static void encryptKeyBlob(CompoundState ownState, CompoundState peerState, JweParts tokens, TextBuffer out) {
   TextBuffer algorithm = new TextBuffer();
   KeyMessage header = tokens.header;
   int mode = header.state;
   int keyLength;
   // Mode 7 uses the derived bytes as the content key itself, so the length follows the header's
   // block size and the label comes from the format. Modes 8 to 10 yield a 16, 24 or 32 byte key,
   // which is then used to wrap the content key.
   if(mode == 7) {
      keyLength = header.getBlockSize();
      algorithm.setText(tokens.header.getFormatLabel());
   } else {
      if(mode == 8) {
         keyLength = 16;
      } else if(mode == 9) {
         keyLength = 24;
      } else if(mode == 10) {
         keyLength = 32;
      } else {
         keyLength = 0;
      }

      algorithm.setText(tokens.header.getStateLabel());
   }

   GrowableBuffer algorithmInfo = new GrowableBuffer();
   byte[] algorithmLength = new byte[4];
   // The algorithm label is prefixed with its length as four big-endian bytes, e.g. a 7-byte label
   // starts with 00 00 00 07.
   writeInt(algorithm.length(), algorithmLength, 0);
   algorithmInfo.append(algorithmLength);
   byte[] algorithmBytes = algorithm.toBytes();
   int algorithmSize = algorithm.length();
   if(algorithmSize > 0) {
      algorithmInfo.appendRange(algorithmBytes, 0, algorithmSize);
   }

   byte[] payload = tokens.header.payloadBuffer.toBytes();
   byte[] signature = tokens.header.signatureBuffer.toBytes();
   GrowableBuffer payloadInfo = new GrowableBuffer();
   byte[] lengthBytes = new byte[4];
   // payload.length is read before the null check on the next lines, so a null payload fails here,
   // not at the check.
   writeInt(payload.length, lengthBytes, 0);
   payloadInfo.append(lengthBytes);
   if(payload != null) {
      payloadInfo.append(payload);
   }

   GrowableBuffer signatureInfo = new GrowableBuffer();
   writeInt(signature.length, lengthBytes, 0);
   signatureInfo.append(lengthBytes);
   if(signature != null) {
      signatureInfo.append(signature);
   }

   byte[] keyBits = new byte[4];
   // Key length goes in as a bit count, e.g. 16 bytes becomes 128, written as 00 00 00 80.
   writeInt(keyLength * 8, keyBits, 0);
   Streams task = new Streams((Object)null, new Object());
   byte[] algorithmData = algorithmInfo.toByteArray();
   task.acceptBuffer.setBytes(algorithmData);
   byte[] payloadData = payloadInfo.toByteArray();
   task.authBuffer.setBytes(payloadData);
   byte[] signatureData = signatureInfo.toByteArray();
   task.proxyBuffer.setBytes(signatureData);
   task.refererBuffer.setBytes(keyBits);
   task.hostBuffer.setBytes((byte[])null);
   task.connectionCount = 13;
   task.requestHeaders.applyResult(ownState.resultState, true);
   task.trailerHeaders.applyResult(peerState.resultState, true);
   KeyContainer peerKey = new KeyContainer();
   task.sendRequest();
   // If the peer state is still idle after sendRequest, no usable peer key was produced, so the
   // derivation stops.
   if(task.trailerHeaders.isIdle()) {
      throw new TlsException(102, StringTable.lookup(549, 26, 24));
   }

   peerKey.copyFrom(task.trailerHeaders.resultState, false);

   byte[] derived;
   try {
      // connectionCount was set to 13 above, so the first branch is the one taken here.
      derived = task.connectionCount == 13
              ? task.session.wrapKey(peerKey, task.methodBuffer.getText(), task.acceptBuffer.toBytes(), task.authBuffer.toBytes(), task.proxyBuffer.toBytes(),
              task.refererBuffer.toBytes(), task.hostBuffer.toBytes())
              : task.session.encryptPayload(peerKey, task.connectionCount, (task.connectionCount == 12 ? task.userAgentBuffer : task.contentTypeBuffer).toBytes(),
              (task.connectionCount == 12 ? task.cacheBuffer : task.contentEncodingBuffer).toBytes(), task.cookieBuffer.toBytes());
   } catch (CodecException2 e) {
      throw new TlsException(e);
   }

   task.responseBuffer.setBytes(derived);
   if(task.bodyEncoded) {
      ErrorText.sendDecoded(task.responseBuffer.toBytes(), task.responseBuffer.length(), task.responseBuffer);
   }

   // The result is cut to keyLength bytes; in modes other than 7 to 10 keyLength is 0, so out ends
   // up empty.
   out.setBytesPrefix(task.responseBuffer.toBytes(), keyLength);
}

@Override
public void onError(int code, String message) {
   if(this.reporter != null) {
      this.reporter.report(code, message);
   }

}

}
