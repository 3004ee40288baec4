package app.text;
import nts.Codecs;

import java.util.Vector;

/**
 * 纯Java TLS协议实现
 */
public class TlsProtocol implements TlsPeer {
    public boolean clientMode=true;
    public Object writeLock=new Object();
    public Object readLock=new Object();
    public byte[] pendingData=null;
    
    public ConnectionState currentState=null;
    public ConnectionState pendingState=null;
    
    // 握手状态机
    public int handshakeState=0;
    public DataBuffer handshakeBuffer=null;
    
    public Source certificate=null;
    public CacheEntry certificateChain=null;
    
    public boolean allowPadding=true;
    public boolean extendedMasterSecret=false;
    public boolean expectFinished=false;
    
    public boolean compressionEnabled=true;
    
    // 服务器返回的应用层协议(ALPN)
    public String alertDescription="";
    
    // 是否输出调试信息
    public boolean debugEnabled=false;
    public boolean clientAuthRequired=false;
    
    public Vector allowedCipherSuites=new Vector();
    public int[] cipherSuites=new int[0];
    
    // DH密钥交换对象
    public Vector keyShares=new Vector();

    public String hostName3="";
    
    public byte[] emptyBuffer=BufferPool.emptyBytes;

    public CipherMarker compressor=null;
    
    // SSL事件监听器
    public SslEventListener eventListener=null;

/**
 * 把数据写入读线程的环形缓冲区，返回实际写入的字节数
 */
public final int readInput(byte[] buf,int offset,int len) {
    CipherMarker compressor = this.compressor;
    if (compressor != null) {
        SocketConnection connection = (SocketConnection) compressor;
        SocketConnection.ConnectionWorker conn = connection.readThread;
        int left;
        // Writable space is split into at most two runs: from readEnd to the end of the array,
        // then from the start up to bufferStart. The first branch fills the tail run; if
        // advanceIndex wraps readEnd to a lower index, the second branch fills the head run in the
        // same call.
        if (conn.readEnd >= conn.bufferStart) {
            int freeSpace = conn.ringBuffer.length - conn.readEnd;
            // With bufferStart at 0, filling to the array end would wrap readEnd onto bufferStart,
            // so one slot is held back. Example: length 16, readEnd 10, bufferStart 0 gives 5
            // writable bytes, not 6.
            if (conn.bufferStart == 0) {
                freeSpace--;
            }

            if (freeSpace == 0) {
                return 0; 
            }

            int available = Math.min(freeSpace, len);

            System.arraycopy(buf, offset, conn.ringBuffer, conn.readEnd,
                             available);
            // The owner is notified of each run before readEnd moves, so the offset it receives
            // still points at the bytes just copied.
            connection.owner.notifyData(1,
                                        conn.ringBuffer, conn.readEnd,
                                        available);
            conn.readEnd = conn.advanceIndex(conn.readEnd,
                                             available);
            
            left = len - available;
            offset += available;
            conn.hasData = true;
        } else {
            left = len;
        }
        if (conn.readEnd < conn.bufferStart) {
            // When readEnd is behind bufferStart, one slot is kept empty so that readEnd never
            // catches up to bufferStart; equal indices would read as an empty ring.
            int freeSpace = conn.bufferStart - conn.readEnd - 1;
            int available = Math.min(freeSpace, left);

            System.arraycopy(buf, offset, conn.ringBuffer, conn.readEnd,
                             available);
            connection.owner.notifyData(1,
                                        conn.ringBuffer, conn.readEnd,
                                        available);
            conn.readEnd = conn.advanceIndex(conn.readEnd,
                                             available);

            left -= available;
            conn.hasData = true;
        }

        // Returns the number of bytes actually stored, which can be less than len when the ring is
        // full; the caller must resend the rest. Without a compressor everything counts as
        // consumed and nothing is stored.
        return len - left;
    }
    
    return len;
}

    public final void receiveServerHello(DataBuffer b, int len) throws Exception {
        notifyStatus(StringLookup.formatTriple2(3351, 28, 15));
        
        if (handshakeState != 0) {
            fail(StringLookup.formatTriple2(3379, 11, 81));
            throw null;
        }
        
        short version=b.readShort();
        
        // 验证版本号
        boolean validVersion=false;
        if (version == 768 && isEncrypted()) validVersion = true;
        else if (version == 769 && hasSecurityFlags()) validVersion = true;
        else if (version == 770 && hasExtensionFlags()) validVersion = true;
        else if (version == 771 && hasDeprecatedFlags()) validVersion = true;
        else if (isSecureMode() && (ConnectionState.isKnown(version) || version == 0x303)) {
            validVersion = true;
        }
        
        if (!validVersion) {
            throw new CodecException(276, StringLookup.formatTriple2(3390, 113, 65));
        }
        
        int remaining = len - 2;
        
        // 读取服务器随机数
        pendingState.serverRandom = b.readBytes(32);
        reportErrorCode(StringLookup.formatTriple2(3503, 12, 83),pendingState.serverRandom);
        
        // 检查服务器随机数是否等于特殊标记值
        boolean recoveryMode = false;

        // A server random equal to Codec.paddingBytes switches to recoveryMode, where key_share
        // carries only a group and ClientHello is sent again. A second such reply in one handshake
        // aborts with alert 10.
        if (Base64Codec.bytesEqual(pendingState.serverRandom,Codec.paddingBytes)) {
            if (pendingState.resumed) {
                fail(10,StringLookup.formatTriple2(3515, 42, 87));
                throw null;
            }
            pendingState.resumed = true;
            recoveryMode = true;
        }
        remaining -= 32;
        
        pendingState.cipherSuite = version;
        
        // 从supported_versions扩展中读取实际版本
        if (version==0x303) {
            int[] protocolVersions={version};
            int startPos=b.position;
            boolean parsed=false;
            try {
                // 跳过sessionId
                b.readBytes(b.readByte() & 0xff);
                // 跳过cipherSuite + compression
                b.readShort();
                b.readByte();
                
                if (b.remaining()>2) {
                    int extEnd=(b.readShort() & 0xffff)+b.position;
                    while (b.position<extEnd) {
                        short extType=b.readShort();
                        int extLen=b.readShort() & 0xffff;
                        if (extType==0x2b) {
                             protocolVersions[0]=b.readShort();
                            parsed=true;
                            break;
                        } else {
                            b.readBytes(extLen);
                        }
                    }
                }

            } catch (Exception ex) {
            } finally {
                b.position=startPos;
            }
            
            if (parsed) {
                 version=(short)(protocolVersions[0]&0xffff);
                pendingState.cipherSuite=version;
            }
        }
        
        // This assignment also records in clientAuthRequired whether the branch for known versions
        // was taken; code that later reads the field depends on it.
        if (clientAuthRequired = ConnectionState.isKnown(version)) {
            boolean allowed=false;

            for (int i = 0; i < allowedCipherSuites.size(); i++) {
                int allowedCipher=((Integer)allowedCipherSuites.get(i)).intValue();
                if (version == allowedCipher) {
                    allowed = true;
                    break;
                }
            }

            if (!allowed) {
                fail(70,StringLookup.formatTriple2(3557, 16, 9));
                throw null;
            }
            
            notifyStatus(describeCipherSuite((int)version));
            
            // 读取sessionId
            pendingState.sessionId=b.readBytes(b.readByte() & 0xff);
            // remaining tracks the unread message body so that extensions are parsed only when
            // bytes are left after the fixed fields.
            remaining-=(pendingState.sessionId.length+1);
            
            // 读取密码套件
            short serverCipher = b.readShort();
            remaining -= 2;
            
            // 验证密码套件
            boolean cipherMatched=false;
            for (int i = 0; i < cipherSuites.length; i++) {
                if (serverCipher == cipherSuites[i]) {
                    cipherMatched = true;
                    break;
                }
            }
            
            if (!cipherMatched) {
                fail(47,StringLookup.formatTriple2(3573, 21, 72));
                throw null;
            }
            
            notifyStatus(StringLookup.formatTriple2(3594, 23, 55) + CipherNames.describe(serverCipher));
            pendingState.readState.setSuite(serverCipher);
            pendingState.writeState.setSuite(serverCipher);
            
            // 读取compression method
            byte compression=b.readByte();
            remaining -= 1;
            pendingState.readState.level=compression;
            pendingState.writeState.level=compression;
            
            // 处理扩展
            if (remaining > 0) {
                int extLen=b.readShort() & 0xffff;
                byte[] secondBytes=null;
                
                while (extLen > 0) {
                    short extType=b.readShort();
                    int extDataLen=b.readShort() & 0xffff;
                    
                    switch (extType) {
                        case 0x29: // pre_shared_key
                            b.readShort();
                            fail(47,StringLookup.formatTriple2(3796, 31, 84));
                            throw null;
                            
                        case 0x2c: // cookie
                            pendingState.sessionTicket = b.readBytes(b.readShort() & 0xffff);
                            break;
                            
                        case 0x33: // key_share
                            if (recoveryMode) {
                                short sigAlgo = b.readShort();
                                String[] sigAlgos=Base64Codec.splitTokens(DEFAULT_SIGNATURE_ALGORITHMS,",",true,false);
                                boolean sigFound=false;
                                for (int i = 0; i < sigAlgos.length; i++) {
                                     int hashId=Codec.hashIdOf(sigAlgos[i]);
                                    if (sigAlgo == hashId) {
                                        sigFound = true;
                                        break;
                                    }
                                }
                                if (!sigFound) {
                                    fail(50,StringLookup.formatTriple2(3617, 81, 62) + sigAlgo);
                                    throw null;
                                }
                                pendingState.signatureScheme = sigAlgo;
                            } else {
                                // A second key_share extension in one ServerHello is refused,
                                // because dhAgreement is already set from the first one.
                                if (pendingState.dhAgreement != null) {
                                    fail(47,StringLookup.formatTriple2(3698, 49, 20));
                                    throw null;
                                }
                                
                                short keyGroup = b.readShort();
                                notifyStatus(StringLookup.formatTriple2(3747, 16, 93) + Codec.groupNameOf(keyGroup));
                                
                                secondBytes=b.readBytes(b.readShort() & 0xffff);
                                reportErrorCode(StringLookup.formatTriple2(3763, 9, 26),secondBytes);
                                
                                // 查找匹配的密钥交换对象
                                short targetSize=keyGroup;
                                for (int i = 0; i < keyShares.size(); i++) {
                                    DhAgreement dh=(DhAgreement)keyShares.get(i);
                                    if (dh.keySize == targetSize) {
                                        pendingState.dhAgreement = dh;
                                        break;
                                    }
                                }
                                
                                if (pendingState.dhAgreement == null) {
                                    fail(47,StringLookup.formatTriple2(3772, 24, 86));
                                    throw null;
                                }
                            }
                            break;
                            
                        default:
                            // 跳过无法识别的扩展
                            b.readBytes(extDataLen);
                            break;
                    }
                    
                    // Each extension uses 4 header bytes plus its data. Cases that read a
                    // different number of bytes than extDataLen leave the buffer out of step with
                    // this count.
                    extLen -= (4 + extDataLen);
                }
                
                // deriveHandshakeKeys depends on the server share stored in secondBytes; if no
                // key_share extension was present, secondBytes is still null here.
                if (!recoveryMode) {
                    reportErrorCode(StringLookup.formatTriple2(3827, 9, 96),secondBytes);
                    pendingState.dhAgreement.setSecondBytes(secondBytes);
                    deriveHandshakeKeys();
                }
            }
            
            if (recoveryMode) {
                // 用第一个ClientHello的摘要替换握手记录，然后重新发送ClientHello
                ConnectionState state=pendingState;
                state.sessionId=null;
                state.prepareKeys();
                DataBuffer transcript=handshakeBuffer;
                byte[] data=transcript.data;
                // The transcript ends with this ServerHello, so subtracting its length (body plus
                // 4-byte header, less 1) marks where the first ClientHello ends. Only that prefix
                // is hashed.
                int firstLen=data.length-(b.size-4-1);
                byte[] digest=pendingState.hashTranscript(transcript.slice(0,firstLen));
                handshakeBuffer.reset();
                // The transcript is rebuilt as a synthetic message of type 254 holding the hash of
                // the first ClientHello, followed by the retained bytes, before ClientHello is
                // sent again.
                handshakeBuffer.writeByte(254);
                handshakeBuffer.writeBytes(new byte[2]);
                handshakeBuffer.writeByte(digest.length);
                handshakeBuffer.writeBytes(digest);
                handshakeBuffer.writeBytes(data,firstLen,data.length-firstLen);
                resendClientHello();
                return;
            }
            handshakeState = 30;
            return;
        }
        
        if (isSecureMode()) {
            if (version == 771) {
                byte[] sigBytes=Codec.versionBytesOne;
                String sigDesc=StringLookup.formatTriple2(3836, 34, 63);
                if (sigBytes != null) {
                    // The last bytes of the server random are checked against a fixed marker; a
                    // full match (idx drops below 0) aborts with alert 47. 0x303 is checked
                    // against versionBytesOne, other versions against versionBytesZero.
                    int offset = pendingState.serverRandom.length - sigBytes.length;
                    int idx;
                    for (idx = sigBytes.length - 1; idx >= 0; idx--) {
                        if (sigBytes[idx] != pendingState.serverRandom[offset + idx]) {
                            break;
                        }
                    }
                    if (idx < 0) {
                        fail(47,sigDesc);
                        throw null;
                    }
                }
            } else {
                byte[] sigBytes=Codec.versionBytesZero;
                String sigDesc=StringLookup.formatTriple2(3870, 34, 107);
                if (sigBytes != null) {
                    int offset = pendingState.serverRandom.length - sigBytes.length;
                    int idx;
                    for (idx = sigBytes.length - 1; idx >= 0; idx--) {
                        if (sigBytes[idx] != pendingState.serverRandom[offset + idx]) {
                            break;
                        }
                    }
                    if (idx < 0) {
                        fail(47,sigDesc);
                        throw null;
                    }
                }
            }
        }
            
        // 读取sessionId
        byte[] sessionId=b.readBytes(b.readByte() & 0xff);
        remaining-=(1+sessionId.length);
        
        // 读取密码套件并设置状态
        int serverCipher=b.readShort() & 0xffff;
        byte compression=b.readByte();
        remaining-=3;
        
        pendingState.sessionId=sessionId;
        pendingState.readState.setSuite(serverCipher);
        pendingState.readState.level=compression;
        pendingState.writeState.setSuite(serverCipher);
        pendingState.writeState.level=compression;
        pendingState.prepareKeys();
        
        // 处理扩展
        if (remaining > 0) {
            int extLen=b.readShort() & 0xffff;
            
            while (extLen > 0) {
                int extType=b.readShort();
                int extDataLen=b.readShort() & 0xffff;
                
                if (extType == 0x10) { // ALPN扩展
                    int alpnLen=b.readShort() & 0xffff;
                    
                    while (alpnLen > 0) {
                        int protoLen=b.readByte() & 0xff;
                        // The separator is appended before each protocol name after the first, but
                        // the next assignment replaces alertDescription, so only the last name is
                        // kept.
                        if (alertDescription.length() > 0) {
                            alertDescription = MessageBuilder.appendTwo(new StringBuilder(), alertDescription, ",");
                        }
                        byte[] fkProto=b.readBytes(protoLen);
                        alertDescription=Base64Codec.toStringUtf8(fkProto);
                        alpnLen -= (1 + protoLen);
                    }
                } else {
                    b.readBytes(extDataLen);
                }
                
                extLen -= (4 + extDataLen);
            }
        }
        
        notifyStatus(describeCipherSuite((int)pendingState.cipherSuite));
        notifyStatus(StringLookup.formatTriple2(3904, 9, 24) + pendingState.readState.name+ StringLookup.formatTriple2(3913, 13, 53));
        
        handshakeState = 1;
        expectFinished = false;

        CacheEntry cache=certificateChain;
        // A non-empty session id that matches the cached entry means the session is resumed: keys
        // are derived at once, state jumps to 8, and Finished is expected next without further key
        // exchange.
        if (cache !=null && sessionId.length>0 && cache.matchesKey(sessionId )) {
            handshakeState=8;
            // 派生主密钥
            deriveKeys(pendingState);
            
            // The first handshake adopts pendingState directly; a later handshake derives from it
            // into the existing currentState.
            if (currentState==null) {
                currentState=pendingState;
            } else {
              currentState.deriveKeys(pendingState);
            }
            
            expectFinished=true;
            notifyStatus(StringLookup.formatTriple2(3926, 30, 121));
        }
    }

    public final void receiveServerKeyExchange(DataBuffer b) throws Exception {
        notifyStatus(StringLookup.formatTriple2(4095, 34, 63));
        if (handshakeState != 4) {
            fail(StringLookup.formatTriple2(4129, 17, 101));
            throw null;
        }
        
        String curveNames="";

        if (pendingState.isAnonymous() || pendingState.usesSignature()) {
            short curveId = b.readShort();
            
            if (pendingState.usesSignature()) {
                pendingState.signatureAlgorithm=curveId;
            } else {
                // For anonymous exchange the high byte of the id picks a name for types 1 to 6;
                // other values leave curveNames empty, so the default below applies.
                int curveType= (0xff00 & curveId) >> 8;
                
                if (curveType==1) {
                    curveNames=StringLookup.formatTriple2(8400, 3, 60);
                } else if (curveType==2) {
                    curveNames=StringLookup.formatTriple2(8403, 4, 96);
                } else if (curveType==3) {
                    curveNames=StringLookup.formatTriple2(8407, 6, 126);
                } else if (curveType==4) {
                    curveNames=StringLookup.formatTriple2(8413, 6, 64);
                } else if (curveType==5) {
                    curveNames=StringLookup.formatTriple2(8419, 6, 66);
                } else if (curveType==6) {
                    curveNames=StringLookup.formatTriple2(8425, 6, 47);
                }
            }
            
            if (debugEnabled) {
                debugLog(StringLookup.formatTriple2(4146, 34, 54) + Codec.curveNameOf(curveId));
            }
        }
        
        int secondBytesLen=b.readShort() & 0xffff;
        byte[] secondBytes=b.readBytes(secondBytesLen);
        reportErrorCode(StringLookup.formatTriple2(4180, 9, 38),secondBytes);
        
        byte[] handshakeHash=getHandshakeBytes();
        reportErrorCode(StringLookup.formatTriple2(4189, 24, 50),handshakeHash);
        boolean isECC=(pendingState.keySource.getKeyType()==1);
        
        if (curveNames.length()==0) {
            curveNames = isECC ? StringLookup.formatTriple2(4213, 7, 77) : StringLookup.formatTriple2(4220, 4, 91);

            if (isECC) {
                if (pendingState.hashType==1) {
                    curveNames= StringLookup.formatTriple2(4224, 6, 7);
                } else if (pendingState.hashType==2) {
                    curveNames= StringLookup.formatTriple2(4230, 6, 92);
                }
            }
        }
        
        byte[] result;
        
        // With a fixed key the verified data is built from verifyData and the handshake bytes
        // instead of a hash of them.
        if (pendingState.usesFixedKey()) {
            result = buildFinishedData((byte[])null, pendingState.verifyData, handshakeHash);
        } else {
            if (pendingState.usesSignature()) {
                curveNames = Codec.algorithmNameOf(pendingState.signatureAlgorithm);
                
                result=pendingState.encryptData(handshakeHash,false);
            } else {
                result = encryptWithCipher(curveNames,handshakeHash);
            }
            
            reportErrorCode(StringLookup.formatTriple2(4236, 8, 6),result);
        }
        
        boolean verified = pendingState.verifySignature(
            pendingState.keySource,result,secondBytes, curveNames,
            pendingState.isKnownSignature(pendingState.signatureAlgorithm)
        );

        if (!verified ) {
            notifyStatus(StringLookup.formatTriple2(4244, 52, 49));
            throw new CodecException(276,StringLookup.formatTriple2(4296, 45, 116));
        }

        // State 8 is reached only after signature verification succeeds; a failure throws before
        // this point.
        handshakeState = 8;
    }

    // 记录失败并抛出异常
    public final void fail(String message) throws Exception {
        // The alert is sent before the exception, so the peer is told about the failure even
        // though this method never returns normally.
        sendAlert(2, 10);
        notifyStatus(StringLookup.formatTriple2(6282, 11, 115) + message + StringLookup.formatTriple2(6293, 38, 90));
        throw new CodecException(276, message);
    }
    
    public String describeVersions() {
        StringBuffer sb=new StringBuffer();
        
        sb.append(StringLookup.formatTriple2(8519, 23, 71));
        
        if (isSecureMode()) {
            sb.append(StringLookup.formatTriple2(8542, 7, 82));
        }
        
        if (hasDeprecatedFlags()) {
            sb.append(StringLookup.formatTriple2(8549, 7, 105));
        }
        
        if (hasExtensionFlags()) {
            sb.append(StringLookup.formatTriple2(8556, 7, 73));
        }
        
        if (hasSecurityFlags()) {
            sb.append(StringLookup.formatTriple2(8563, 7, 24));
        }
        
        if (isEncrypted()) {
            sb.append(StringLookup.formatTriple2(8570, 6, 45));
        }
        
        return sb.toString();
    }
    
    public final void sendEncryptedHandshake(ConnectionState state) throws Exception {
        byte[] plainText=state.encodedState(true);
        DataBuffer recordBuffer=newRecordBuffer((byte)0x14);
         byte[] encrypted=encryptMessage(state,plainText,true);
         
        emptyBuffer=encrypted;
        recordBuffer.writeBytes(emptyBuffer);
        
        sendRecord(recordBuffer);
        
        notifyStatus(StringLookup.formatTriple2(6673, 21, 41));
    }
    
    public final void computeFinishedVerify(byte[] masterKey) throws Exception {
        reportErrorCode(StringLookup.formatTriple2(7496, 17, 127),masterKey);
        ConnectionState state=pendingState;
        byte[] secret;
        
        // The ECDH path puts label tagBytesA in front of the randoms; the other path uses only
        // client random plus server random. Both take 48 bytes from the PRF.
        if (state.usesEcdh()) {
            byte[] fkLabel=Codec.tagBytesA;
            byte[] fkSalt=pendingState.clientRandom;
            reportErrorCode(StringLookup.formatTriple2(7553, 13, 37),fkSalt);
            byte[] fkData=pendingState.serverRandom;
            reportErrorCode(StringLookup.formatTriple2(7566, 13, 127),fkData);

            byte[] fkResult2=Codec.concat3(fkLabel,fkSalt,fkData);
            secret=pendingState.computePrf(masterKey,fkResult2,48);
        } else {
            byte[] fkSalt=pendingState.clientRandom;
            reportErrorCode(StringLookup.formatTriple2(7579, 13, 97),fkSalt);
            byte[] fkData=pendingState.serverRandom;
            reportErrorCode(StringLookup.formatTriple2(7592, 13, 76),fkData);
            
            byte[] fkData2=Codec.concat(fkSalt,fkData);
            
            secret=pendingState.computePrf(masterKey,fkData2,48);
        }
        state.verifyData=secret;
        reportErrorCode(StringLookup.formatTriple2(7513, 13, 68),pendingState.verifyData);

        notifyStatus(StringLookup.formatTriple2(7526, 27, 22));
    }
    
    public static byte[] encryptWithCipher(String algoName,byte[] data) throws CodecException2 {
         Factory2 encoder=Codecs.parseKeyParams(algoName);
         byte[] result=encoder.compute(data);
        return result;
    }
    
// 协商协议版本
    public final short negotiateVersion(short requestedVersion) throws Exception{
        short version=requestedVersion;
        
        // Versions below 0x300 are refused before any capping.
        if (version < 0x300) {
            throw new CodecException(278,StringLookup.formatTriple2(8080, 21, 93));
        }

        // Requests are capped at 0x303, then lowered one step at a time while the flags for that
        // version are off. Example: 0x303 with only hasSecurityFlags set ends at 0x301.
        if (version > 0x303) {
            version = 0x303;
        }

        // TLS 1.2支持
        if (version > 0x302) {
            if (!hasDeprecatedFlags() && !isSecureMode()) {
                version = 0x302;
            }
        }
        
        // TLS 1.1支持
        if (version > 0x301) {
            if (!hasExtensionFlags() && !hasDeprecatedFlags() &&!isSecureMode()) {
                version = 0x301;
            }
        }
        
        // TLS 1.0支持
        if (version > 0x300) {
            if (!hasSecurityFlags() && !hasExtensionFlags() &&!hasDeprecatedFlags() &&!isSecureMode()) {
                version = 0x300;
            }
        }
        
        // SSL 3.0支持
        if (version == 0x300) {
            if (!isEncrypted()) {
                sendAlert(2,40);
                throw new CodecException(276,StringLookup.formatTriple2(8101, 80, 101));
            }
        }
        
        // A result below getVersion() is refused with alert 40 rather than used.
        if (version < getVersion()) {
            sendAlert(2,40);
            throw new CodecException(276,StringLookup.formatTriple2(8181, 13, 0) + describeVersion(version) + StringLookup.formatTriple2(8194, 46, 107) + describeVersion(getVersion()));
        }
        
        return version;
    }
    
    public void debugLog(String message) {
        if (!debugEnabled) {
            return;
        }
        notifyStatus("=="+message);
    }

    public final void writeHandshakeHeader(DataBuffer buffer, int type, byte[] messageData, int extraLength) {
        buffer.writeValue((long)type, 2);
        
        int lengthWithExtra = messageData.length + extraLength;
        buffer.writeShortTag(lengthWithExtra);
        
        // A 1-byte inner length is written when extraLength is 1; otherwise a 2-byte one.
        if (extraLength == 1) {
            buffer.writeByte(messageData.length);
        } else {
            buffer.writeShortTag(messageData.length);
        }
        
        buffer.writeBytes(messageData);
    }

    /*
     * Process data received from the peer.
     */
    public void handleIncomingRecord(byte[]secondBytes,int off,int len) throws CodecException {
        if (len == 0) {
            return;
        }

        DataBuffer buf;
        // Leftover bytes from an earlier call are placed before the new data under readLock, so a
        // record split across two calls is parsed whole.
        synchronized(readLock) {
            int pendingLen = (pendingData == null) ? 0 : pendingData.length;
            
            buf = new DataBuffer(pendingLen + len);
            
            if (pendingLen > 0) {
                buf.writeBytes(pendingData);
            }
            
            buf.writeBytes(secondBytes,off,len);
        }

        Exception error=null;
        try {
            processRecords(buf);
        } catch (Exception e) {
            error = e;
        }
        
        if (error!= null) {
             reportException(error);
            if (error instanceof CodecException) {
                throw (CodecException)error;
            }
            throw new CodecException(error);
        }
        
        // Reaching state 20 after processing detaches the connection session.
        if (handshakeState == 20) {
            if (compressor != null) {
                ((SocketConnection)compressor).detachSession(true);
            }
        }
    }

    /**
     * 向对端发送应用程序数据。
     */
public void sendApplicationData(byte[] b, int offset, int len,int respDegree) throws CodecException {
    synchronized (writeLock) {
        // Before state 20, or without a compressor, the caller spins until state 10 or 20, polling
        // events only when a listener exists; this holds writeLock for the whole wait.
        if (handshakeState!=20 || compressor==null) {
            while (true) {
                if (handshakeState!=10 && handshakeState!=20) {
                }
                else {
                    break; 
                }
                if (eventListener!=null) {
                     ((SocketConnection)compressor).owner.pollEvents();
                }
            }
        } else {
            SocketConnection connection;
            try {
                connection=(SocketConnection)compressor;
            } catch (Throwable ex) {
                throw new IllegalMonitorStateException();
            }
            // In state 20 with a connection, the write is handed to the connection and not
            // fragmented here.
            connection.writeDeferred(b,offset,len,respDegree,len);
            return;
        }
        
        Exception error=null;
        try {
            writeFragments(b,offset,len,respDegree);
        } catch (Exception e) {
            error=e;
        }

        if (error!=null) {
          reportException(error);
            
            if (error instanceof CodecException) {
                throw (CodecException)error;
            }
            throw new CodecException(error);
        }
    }
}

    public final Factory2 selectCipher(String algorithmName) throws CodecException2 {
        boolean isKeyExchange=false;

        // Key parameter parsing is used when either state uses non-fixed, non-anonymous ECDH;
        // otherwise the name is looked up directly.
        if (currentState!=null && (currentState.usesEcdh() && !currentState.usesFixedKey() && !currentState.isAnonymous() )) {
            isKeyExchange=true;
        }
        
        if (!isKeyExchange && pendingState!=null && (pendingState.usesEcdh() && !pendingState.usesFixedKey() && !pendingState.isAnonymous() )) {
            isKeyExchange=true;
        }
        
        if (isKeyExchange) {
            return Codecs.parseKeyParams(algorithmName);
        }
        
        return Codecs.lookupKey(algorithmName);
    }

}
