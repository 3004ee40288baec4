package app.text;
import nts.EcKeyMaterial;
import nts.ErrorText;

import java.util.Vector;

public class Pkcs12KeyStore {

  public Vector certificates = new Vector();
  public Vector aliases = new Vector();
  public Vector friendlyNames = new Vector();
  public CipherStreamWrapper keyStore = null;
  public String password;
  public String bagType;

  public Vector keyData = new Vector();
  public Vector keyAliases = new Vector();
  public Vector keyValues = new Vector();

  public SessionState lastError = null;

  public Pkcs12KeyStore() {
    byte[] emptyBytes = BufferPool.emptyBytes;
    this.password = "";
    this.bagType = "";
  }

  public void load(byte[] data, String password) throws CodecException {
    if (data != null && data.length != 0) {
      if(!Base64Codec.containsNonAscii(data)) {
        data = Base64Codec.encodeWithMode(1, data, 0, data.length);
      }

      this.password = password;
      SequenceCodec pfx = new SequenceCodec();
      pfx.parse(data);
      AttributeList safeContents = new AttributeList();
      RecordBase content = pfx.extra_store.decoder.header;
      if(content instanceof OctetString) {
        safeContents.parse(((OctetString)content).content);
      }

      for(int index = 0; index < safeContents.size(); ++index) {
        Asn1Attribute attr = (Asn1Attribute)safeContents.itemAt(index);
        RecordBase entry = attr.decoder.header;
        if(entry instanceof OctetString) {
          this.parseAuthenticatedSafe(((OctetString)entry).content);
        } else if(entry instanceof EncryptedContent) {
          EncryptedContent ec = (EncryptedContent)entry;
          EncryptedDataInfo edi = ec.encrypted;
          DerPolymorphicElement alg = edi.algorithm;
          String oid = alg.headerElement.oid;
          RecordBase params = alg.contentElement;
          byte[] dec = this.decryptWithPasswordVariants(edi.payload.content, oid,params);
          this.parseAuthenticatedSafe(dec);
        }
      }

      this.keyStore = this.certificates.size() == 0?null:new CipherStreamWrapper((TaggedDecoder)this.certificates.get(0));
      if(this.keyStore == null) {
        throw new CodecException(StringDecoder.formatInts2(17730, 5, 57));
      }

      for(int aliasIndex = 0; aliasIndex < this.aliases.size(); ++aliasIndex) {
        if(!Base64Codec.isNullOrEmpty(this.getKey((String)this.aliases.get(aliasIndex)))) {
          this.lastError = new SessionState();
          ByteCodec.attach(this.lastError, this.getKey((String)this.aliases.get(aliasIndex)));
          break;
        }
      }

    }
  }

  public final byte[] decryptWithPasswordVariants(byte[] data, String algorithmOid, RecordBase params) {
    byte[] result = this.decryptBag(data, algorithmOid, params);
    if((this.password.equals("") || this.password.equals("\u0000")) && !BerNode.isComplete(result)) {
      String originalPassword = this.password;

      try {
        // retry with the other form of an empty password
        this.password = originalPassword.equals("")?"\u0000":"";
        byte[] retry = this.decryptBag(data, algorithmOid, params);
        if(BerNode.isComplete(retry)) {
          result = retry;
        }
      } catch (Exception e) {
        ;
      } finally {
        this.password = originalPassword;
      }

    }
    return result;
  }

  public final void parseAuthenticatedSafe(byte[] data) {
    BagList bags = new BagList();
    bags.parse(data);

    for (int index = 0; index < bags.size(); ++index) {
      Asn1SequenceCodec SafeBag = (Asn1SequenceCodec)bags.itemAt(index);
      RecordBase bagValue = SafeBag.buffer.header;
      if (bagValue instanceof TaggedContentInfo) {
        TaggedContentInfo certBag = (TaggedContentInfo)bagValue;
        if (certBag.header.oid.equals(InputMethod.ENCRYPTED_DATA_OID)) {
          LegacyCipherAdapter certValue = (LegacyCipherAdapter)certBag.content2.header;
          TaggedDecoder certificate = new TaggedDecoder();
          certificate.parse(certValue.content);
          this.aliases.add(this.findAttribute(SafeBag.trailer.items, InputMethod.FRIENDLY_NAME_OID));
          this.friendlyNames.add(this.findAttribute(SafeBag.trailer.items, InputMethod.LOCAL_KEY_ID_OID));
          this.certificates.add(certificate);
        }
      } else if (bagValue instanceof CompressedPacketCodec) {
        this.keyAliases.add(this.findAttribute(SafeBag.trailer.items, InputMethod.FRIENDLY_NAME_OID));
        this.keyValues.add(this.findAttribute(SafeBag.trailer.items, InputMethod.LOCAL_KEY_ID_OID));
        byte[] keyBytes = null;
        byte[] derBytes = null;
        CompressedPacketCodec ep = (CompressedPacketCodec) SafeBag.buffer.header;
        if (ep != null) {
          DerPolymorphicElement algId = ep.primaryCodec;
          String algOid = algId.headerElement.oid;
          RecordBase algParams = algId.contentElement;
          derBytes = this.decryptWithPasswordVariants(ep.secondaryCodec.content, algOid, algParams);
        }

        DerCertificate cert = new DerCertificate();
        try {
          cert.parse(derBytes);
        } catch (Exception x) {
          throw new CodecException(500, StringDecoder.formatInts2(18170, 32, 107));
        }

        this.bagType = cert.bodyField.headerElement.oid;
        if (this.bagType.equals(InputMethod.RSA_OID)) {
          byte[] rawKey = Base64Codec.copyOf(cert.signatureField.content);
          DerCertificate keyDer2 = new DerCertificate();
          keyDer2.headerField.value = 0;
          keyDer2.bodyField.headerElement.oid = this.bagType;
          keyDer2.signatureField.content = rawKey;
          keyBytes = keyDer2.encodeBytes();
          keyBytes = Base64Codec.copyOf(keyBytes);
        } else if (this.bagType.equals(InputMethod.DSA_OID)) {
          byte[] rawKey = Base64Codec.copyOf(cert.signatureField.content);
          DerCertificate keyDer2 = new DerCertificate();
          keyDer2.headerField.value = 0;
          keyDer2.bodyField = cert.bodyField;
          keyDer2.signatureField.content = rawKey;
          keyBytes = keyDer2.encodeBytes();
          keyBytes = Base64Codec.copyOf(keyBytes);
        } else if (this.bagType.equals(InputMethod.EC_OID)) {
          byte[] rawKey = Base64Codec.copyOf(cert.signatureField.content);
          DerCertificate keyDer2 = new DerCertificate();
          keyDer2.headerField.value = 0;
          keyDer2.bodyField = cert.bodyField;
          keyDer2.signatureField.content = rawKey;
          keyBytes = keyDer2.encodeBytes();
          keyBytes = Base64Codec.copyOf(keyBytes);
        } else if ((this.bagType.equals(InputMethod.DH_OID) || this.bagType.equals(InputMethod.DH_ALT_OID))) {
          byte[] rawKey = Base64Codec.copyOf(cert.signatureField.content);
          DerCertificate keyDer2 = new DerCertificate();
          keyDer2.headerField.value = 1;
          keyDer2.bodyField = cert.bodyField;
          keyDer2.signatureField.content = rawKey;
          if (cert.trailingBytes == null || cert.trailingBytes.length == 0) {
            // Generate public key from private key bytes
            EcKeyMaterial ecKey = new EcKeyMaterial();
            ecKey.setStateByName(cert.bodyField.headerElement.oid);
            ecKey.encodedKey = new BerNode(rawKey).getBytes();
            ecKey.computePublicKey();
            BerNode publicKey = new BerNode();
            publicKey.writeRawTagged(ecKey.publicKey, 0x81);
            cert.trailingBytes = publicKey.toBytes();
          }
          keyDer2.trailingBytes = cert.trailingBytes;
          keyBytes = keyDer2.encodeBytes();
          keyBytes = Base64Codec.copyOf(keyBytes);
        }
        this.keyData.add(Base64Codec.toStringUtf8(Base64Codec.buildSignedBlock(keyBytes, StringDecoder.formatInts2(17735, 11, 11))));
      }

    }
  }

  public final String findAttribute(Vector attributes, String oid) {
    for(int index = 0; index < attributes.size(); ++index) {
      RecordEntry attr = (RecordEntry)attributes.get(index);
      if(attr.defaults.oid.equals(oid)) {

        RecordBase value = attr.blocks.itemAt(0);
        byte[] bytes = value.content;
        if(oid.equals(InputMethod.FRIENDLY_NAME_OID) && value.tagValue == 4) {
          return MessageBuilder.newBuilder("").append(Base64Codec.readInt(bytes, 0, bytes.length)).toString();
        }
        if(oid.equals(InputMethod.LOCAL_KEY_ID_OID) && value.tagValue == 30) {
          String text = Base64Codec.toStringCharset(bytes, StringDecoder.formatInts2(17746, 8, 64));

          while(text.length() > 0 && text.charAt(text.length() - 1) == 0) {
            text = text.substring(0, text.length() - 1);
          }

          return text;
        }
      }
    }

    return "";
  }

  public final byte[] decryptBag(byte[] data, String algorithmOid, RecordBase params) {
    if(algorithmOid.equals(StringDecoder.formatInts2(17754, 21, 49))) {
      BerNode paramsNode = new BerNode(params.content);
      BerNode kdfParams = paramsNode.readNodeAt(0).readNodeAt(1);
      byte[] salt = kdfParams.getBytes();
      int iterations = kdfParams.readInt();
      String prfOid = kdfParams.readContentNode().getOidString();
      BerNode cipherParams = paramsNode.readNodeAt(1);
      String cipherOid = cipherParams.getOidString();
      byte[] iv = cipherParams.getBytes();
      if(!prfOid.equals(StringDecoder.formatInts2(17775, 18, 37))) {
        throw new CodecException(271, StringDecoder.formatInts2(17803, 92, 76) + prfOid);
      } else {
        String kdfName = StringDecoder.formatInts2(17793, 10, 84);
        String cipherName;
        if(cipherOid.equals(StringDecoder.formatInts2(17895, 23, 28))) {
          cipherName = StringDecoder.formatInts2(17918, 11, 92);
        } else if(cipherOid.equals(StringDecoder.formatInts2(17929, 22, 21))) {
          cipherName = StringDecoder.formatInts2(17951, 11, 110);
        } else {
          if(!cipherOid.equals(StringDecoder.formatInts2(17962, 18, 18))) {
            throw new CodecException(271, StringDecoder.formatInts2(17992, 98, 57) + cipherOid);
          }

          cipherName = StringDecoder.formatInts2(17980, 12, 42);
        }
        return ByteCodec.deriveAndDecrypt(data, this.password, cipherName, salt, false, kdfName, iterations, iv);
      }
    } else {
      int keyBits;
      if(!algorithmOid.equals(InputMethod.PBE_128_OID)) {
        if(!algorithmOid.equals(InputMethod.PBE_40_OID)) {
          if(algorithmOid.equals(InputMethod.PBE_192_OID)) {
            keyBits = '\300';
          } else if(!algorithmOid.equals(InputMethod.PBE_128_RC2_OID) && !algorithmOid.equals(InputMethod.PBE_128_3DES_OID)) {
            if(algorithmOid.equals(InputMethod.PBE_40_RC2_OID)) {
              keyBits = 40;
            } else {
              keyBits = 0;
            }
          } else {
            keyBits = 128;
          }
        } else {
          keyBits = 40;
        }
      } else {
        keyBits = 128;
      }

      byte[] encodedParams = params.encodeBytes();
      PbeParams pbeParams = new PbeParams();
      pbeParams.parse(encodedParams);
      Pkcs12KeyDeriver deriver = new Pkcs12KeyDeriver();
      deriver.salt = pbeParams.firstElement.content;
      deriver.cipherName = StringDecoder.formatInts2(18090, 4, 54);
      deriver.password = this.password;

      try {
        byte[] key = deriver.deriveKey(pbeParams.secondElement.value, keyBits / 8);
        byte[] iv = deriver.deriveIv(pbeParams.secondElement.value, 8);
        if(!algorithmOid.equals(InputMethod.PBE_128_OID) && !algorithmOid.equals(InputMethod.PBE_40_OID)) {
          if(!algorithmOid.equals(InputMethod.PBE_192_OID) && !algorithmOid.equals(InputMethod.PBE_128_RC2_OID)) {
            if(!algorithmOid.equals(InputMethod.PBE_128_3DES_OID) && !algorithmOid.equals(InputMethod.PBE_40_RC2_OID)) {
              return BufferPool.emptyBytes;
            }

            Factory cipher = CryptoUtils.parseFormattedKey(StringDecoder.formatInts2(18098, 3, 123));
            cipher.rounds = 2;
            cipher.mode = 1;
            cipher.setKeyLength(keyBits);
            Cipher2 output = cipher.doEncrypt(key, iv);
            return output.finish(data, 0, data.length);
          } else {
            Factory cipher = CryptoUtils.parseFormattedKey(StringDecoder.formatInts2(18094, 4, 37));
            cipher.rounds = 2;
            cipher.mode = 1;
            Cipher2 output = cipher.doEncrypt(key, iv);
            return output.finish(data, 0, data.length);
          }
        } else {
          return ErrorText.decrypt(data, key);
        }
      } catch (Exception e) {
        throw new CodecException(e, 271, StringDecoder.formatInts2(18101, 69, 77));
      }
    }
  }

  public String getKey(String alias) {
    for(int index = 0; index < this.keyAliases.size(); ++index) {
      if(((String)this.keyAliases.get(index)).equals(alias)) {
        return (String)this.keyData.get(index);
      }
    }
    return "";
  }
}
