package app.text;
import nts.ErrorText;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ConnectionHandler extends MessageParser {

    public TextBuffer sessionBuffer;
    public SslEventListener eventHandler;

    public ConnectionHandler(final Object host, final Object port) {
        super(host, port);
        this.sessionBuffer = new TextBuffer();
        if (host instanceof SslEventListener) {
            this.eventHandler = (SslEventListener) host;
        }
        this.sessionBuffer.clear();
        this.setReady(true);
        super.residenceCode.setText("01");
        BufferPool.logLevel = 2;
    }

    @Override public String processOption(final Option Option) throws TlsException {
        do {
            if (Option.matchesKey(StringDecoder.makeSummary(0, 9, 40)) && !Option.noValue) {
                this.processTransaction(Option.value, null);
                break;
            }
            if (Option.matchesKey(StringDecoder.makeSummary(9, 10, 33)) && Option.noValue)
                return this.address.getText();
            if (Option.noValue && Option.matchesKey(StringDecoder.makeSummary(19, 6, 74)))
                return this.endpointUrl.getText();
            if (Option.matchesKey(StringDecoder.makeSummary(25, 19, 75))) {
                if (Option.noValue)
                    return this.author.getText();
                this.author.setText(Option.value);
                break;
            }
            if (Option.matchesKey(StringDecoder.makeSummary(44, 19, 120)) && Option.noValue)
                return this.checkBuffer.getText();
            if (Option.matchesKey(StringDecoder.makeSummary(63, 19, 54))) {
                TextBuffer cbcMacResult = new TextBuffer();
                String tokenStr = Option.value;
                CbcMacEngine cbcMac = new CbcMacEngine(null, new Object());
                byte[] data = tokenStr.getBytes();
                int cur_len = data.length;
                byte[] key = new byte[16];
                // 由輸入資料折疊出 16 位元組金鑰
                for (int i = 0; i < cur_len; i++) {
                    key[i % 16] ^= (byte) (data[i] + i);
                }
                cbcMac.inBuffer.dumpHex(data);
                cbcMac.flagA = true;
                cbcMac.keyBuffer.setBytes(key);
                cbcMac.setAlgorithm(13);

                byte[] buf = new byte[262144];
                cbcMac.outBuffer.clear();
                cbcMac.processedSize = 0L;
                cbcMac.totalSize = 0L;
                cbcMac.ownsStream = false;
                boolean fromFile = false; // 資料來源為檔案或 input 緩存
                if (cbcMac.inputStream == null) {
                    cbcMac.ownsStream = true;
                    if (cbcMac.fileSource.size() > 0) {
                        try {
                            cbcMac.inputStream = new FileInputStream(cbcMac.fileSource.getText());
                            fromFile = true;
                        } catch (FileNotFoundException e) {
                            throw new TlsException(305, TextBuilders.appendExceptionMessage(e, new StringBuilder()
                                .append(StringDecoder.decodeFourth(359, 31, 55))));
                        }
                    } else {
                        cbcMac.inputStream = new ByteArrayInputStream(cbcMac.inBuffer.toBytes());
                    }
                } else { cbcMac.ownsStream = cbcMac.flagB;  }
                try {
                    if (fromFile) {
                        cbcMac.totalSize = ErrorText.getFileLength(cbcMac.fileSource.getText());
                    } else {
                        cbcMac.totalSize = cbcMac.inputStream.available();
                    }
                } catch (Exception e) {
                    cbcMac.totalSize = -1L;
                }
                try {
                    byte[] chunk = null;
                    int readCount = 0;
                    do {
                        readCount = cbcMac.inputStream.read(buf);
                        if (readCount > 0) {
                            chunk = Base64Codec.copyRange(buf, 0, readCount);
                            cbcMac.process(chunk, false);
                        }
                        cbcMac.updateProgress(readCount);
                    } while (readCount > 0);
                    cbcMac.process(BufferPool.emptyBytes, true);
                } catch (IOException e) {
                    throw new TlsException(104, StringDecoder.decodeFourth(0, 31, 26) + TlsException.messageOf(e));
                } finally {
                    cbcMac.closeStream();
                }

                boolean sizeMismatch = (cbcMac.outBuffer.length() != cbcMac.getCurrentIv() / 8);
                if (cbcMac.flagA || sizeMismatch) {
                    TextBuffer temp = new TextBuffer();
                    temp.appendBytes( cbcMac.outBuffer.toBytes(), cbcMac.outBuffer.length());
                    if (cbcMac.flagA && !sizeMismatch) {
                        cbcMac.outBuffer.clear();
                        ErrorText.sendDecoded( temp.toBytes(), temp.size(), cbcMac.outBuffer);
                    } else if ( (!cbcMac.flagA && sizeMismatch) ) {
                        cbcMac.outBuffer.clear();
                        ErrorText.appendDecodedChars( temp.getText(), cbcMac.outBuffer);
                    }
                }
                cbcMacResult.setBytes( cbcMac.outBuffer.toBytes());
                return cbcMacResult.getText();
            }
            return super.processOption(Option); 
        } while (false);
        return "";
    }

    public void sendRequest(final String requestData) {
        do {
            if (requestData == null || requestData.length() <= 0)
                break;
            this.writeText(1, requestData, MessageParser.ROOT_ELEMENT);
            final TextBuffer packetTypeBuffer = new TextBuffer();
            this.ensureBackend(this.document);
            final JsonWriter flatDict = this.document;
            flatDict.inputText = requestData;
            try {
                this.document.readInput();
                this.document.finish();
            } catch (final TlsException ex97) {
                final TlsException ee97 = ex97;
                this.abort(604, IntFormatter.formatTriple(4241, 18, 20), ee97.getMessage());
                break;
            }
            this.writeField(this.document, IntFormatter.formatTriple(4259, 13, 10), packetTypeBuffer);
            this.writeField(this.document, IntFormatter.formatTriple(4272, 16, 127), this.aidTags);
            this.writeField(this.document, IntFormatter.formatTriple(4288, 12, 11), this.customerName);
            this.writeField(this.document, IntFormatter.formatTriple(4300, 10, 80), this.author2);
            this.writeField(this.document, IntFormatter.formatTriple(4310, 15, 2), this.duration);
            // 依封包類型讀取其餘欄位
            if (packetTypeBuffer.contentEquals(MessageParser.FIRST_FIELD_NAME)) {
                final TextBuffer packet5Body = new TextBuffer();
                this.writeField(this.document, IntFormatter.formatTriple(4325, 15, 20), this.residenceCode);
                this.writeField(this.document, IntFormatter.formatTriple(4340, 20, 66), this.birthPlace);
                this.writeField(this.document, IntFormatter.formatTriple(4360, 16, 54), this.fax);
                this.writeField(this.document, IntFormatter.formatTriple(4376, 12, 75), this.address);
                this.writeField(this.document, IntFormatter.formatTriple(4388, 14, 119), this.registry);
                this.writeField(this.document, IntFormatter.formatTriple(4402, 11, 21), packet5Body);
                if (packet5Body.size() > 0) {
                    this.extraValue = packet5Body.toInt();
                }
                
            } // end if.first
            else if (packetTypeBuffer.contentEquals(MessageParser.LAST_FIELD_NAME)) {
                this.writeField(this.document, IntFormatter.formatTriple(4413, 22, 54), this.author);
                this.writeField(this.document, IntFormatter.formatTriple(4435, 12, 118), this.countBuffer);
                this.writeField(this.document, IntFormatter.formatTriple(4447, 18, 94), this.auxBuffer);
                this.writeField(this.document, IntFormatter.formatTriple(4465, 13, 96), this.cardProductType);
                this.writeField(this.document, IntFormatter.formatTriple(4478, 19, 71), this.cvmTags);
                this.writeField(this.document, IntFormatter.formatTriple(4497, 22, 90), this.riskTags);

                this.writeField(this.document, IntFormatter.formatTriple(4519, 15, 20), this.appVersion);
                this.writeField(this.document, IntFormatter.formatTriple(4534, 20, 3), this.amountBuffer);
                this.writeField(this.document, IntFormatter.formatTriple(4554, 23, 30), this.codeField);
                this.writeField(this.document, IntFormatter.formatTriple(4577, 20, 2), this.atcTags);
                this.writeField(this.document, IntFormatter.formatTriple(4597, 21, 60), this.checkBuffer);
            } else {
                this.abort(604, IntFormatter.formatTriple(4618, 24, 54), IntFormatter.formatTriple(4642, 21, 26));
                break;
            }
        } while (false);
        this.endRequest();
    }

    public String negotiateSession() {
        this.sessionBuffer.clear();
        this.setRating(Base64Codec.randomUuid());
        this.context = new CompoundState();
        final CompoundState ctx = this.context;
        try {
            // 產生金鑰對並存入狀態
            final EdDsaSigner ec21 = (EdDsaSigner) CryptoUtils.getKeyFactoryFor(IntFormatter.formatTriple(15620, 4, 49));
            ec21.setKeyType(0);
            final KeyContainer resultKey = ec21.generateKeyPair(true);
            ctx.applyResult(resultKey, true);
        } catch (CodecException2 ex) {
            throw new TlsException(601, IntFormatter.formatTriple(15624, 34, 52) + ex.getMessage());
        }
        dispatch(this.context);
        if (this.forceHeader && this.isVersionAtLeast(3)) {
            final TextBuffer sndBuf = new TextBuffer();
            KeyMessage.encodeEcKey(this.context, sndBuf);
            this.sendDebug(sndBuf.getText(), IntFormatter.formatTriple(3464, 12, 116));
        }
        this.address.clear();
        this.buildOutput(this.address);
        final TextBuffer packetBuf = this.sessionBuffer;
        final TextBuffer lenBuffer = new TextBuffer();
        final JsonWriter jny = new JsonWriter(null, this.output);
        this.resetFlags(jny);
        jny.beginObject();
        this.writeField(jny, IntFormatter.formatTriple(3858, 11, 105), MessageParser.FIRST_FIELD_NAME);
        this.writeField(jny, IntFormatter.formatTriple(3869, 14, 115), this.aidTags.getText());
        this.writeField(jny, IntFormatter.formatTriple(3883, 13, 24), this.residenceCode.getText());
        this.writeField(jny, IntFormatter.formatTriple(3896, 10, 52), this.customerName.getText());
        this.writeField(jny, IntFormatter.formatTriple(3906, 8, 122), this.author2.getText());
        this.writeField(jny, IntFormatter.formatTriple(3914, 18, 88), this.birthPlace.getText());
        this.writeField(jny, IntFormatter.formatTriple(3932, 14, 47), this.fax.getText());
        this.writeField(jny, IntFormatter.formatTriple(3946, 10, 127), this.address.getText());
        this.writeField(jny, IntFormatter.formatTriple(3956, 13, 54), this.duration.getText());
        this.writeField(jny, IntFormatter.formatTriple(3969, 12, 54), this.registry.getText());
        lenBuffer.appendInt(this.extraValue);
        this.writeField(jny, IntFormatter.formatTriple(3981, 9, 15), lenBuffer.getText());
        jny.endObject();
        jny.flush();
        packetBuf.setText(jny.getBuffer());
        if (this.forceHeader) {
            this.connect(packetBuf.getText(), MessageParser.ROOT_ELEMENT);
        }
        return this.sessionBuffer.getText();
    }

    @Override public void onStatus(final int eventType, final String returnMessage, final String messageSeq) {
        if (this.eventHandler != null) {
            String safeValue = returnMessage;
            // 遮蔽指定欄位的字串值
            if (this.autoFlush3) {
                final String[] names = { IntFormatter.formatTriple(4663, 12, 91), IntFormatter.formatTriple(4675, 24, 96), IntFormatter.formatTriple(4699, 20, 60) };
                final String replacement = IntFormatter.formatTriple(4719, 6, 117);
                for (String name : names) {
                    int nameLen = name.length();
                    int pos = 0;
                    int idx;
                    while ((idx = safeValue.indexOf(name, pos)) >= 0) {
                        int afterName = idx + nameLen;
                        while (safeValue.charAt(afterName) == ' ' || safeValue.charAt(afterName) == '\t')
                            afterName++;
                        if (safeValue.charAt(afterName) != ':') break;
                        afterName++;
                        while (safeValue.charAt(afterName) == ' ' || safeValue.charAt(afterName) == '\t')
                            afterName++;
                        if (safeValue.charAt(afterName) != '"') break;
                        afterName++;
                        int closeIdx = afterName;
                        while (closeIdx < safeValue.length()) {
                            if (safeValue.charAt(closeIdx) == '\\') { closeIdx += 2; continue; }
                            if (safeValue.charAt(closeIdx) == '"') break;
                            closeIdx++;
                        }
                        if (closeIdx < 0) break;
                        safeValue = safeValue.substring(0, afterName)
                            + replacement
                            + safeValue.substring(closeIdx);
                        pos = afterName + replacement.length();
                    }
                }
            }
            final SslConnection om = (SslConnection) this.eventHandler;
            if (om.listener == null)
                return;
            final CloseEvent optionMark = new CloseEvent(om);
            optionMark.code = eventType;
            optionMark.message = safeValue;
            optionMark.detail = messageSeq;
            try {
                om.listener.onCloseEvent(optionMark);
            } catch (Throwable th) {
                final TlsException ex = new TlsException(th, -1, ChallengeHelper.textFromIndexesD(500, 54, 108) + th.getMessage());
                final ErrorEvent errorevt = new ErrorEvent(om);
                errorevt.code = ex.errorCode;
                errorevt.message = ex.getMessage();
                om.listener.onErrorEvent(errorevt);
                om.core.recordError((Exception) ex);
            }
        }
    }

    // 用於錯誤通報
    @Override public void onError(final int code, final String message) {
        if (this.eventHandler != null) {
            final SslConnection om = (SslConnection) this.eventHandler;
            if (om.listener == null)
                return;
            final ErrorEvent optionMark = new ErrorEvent(om);
            optionMark.code = code;
            optionMark.message = message;
            try {
                om.listener.onErrorEvent(optionMark);
            } catch (Throwable th) {
                final TlsException ex = new TlsException(th, -1, ChallengeHelper.textFromIndexesD(444, 56, 101) + th.getMessage());
                om.core.recordError((Exception) ex);
            }
        }
    }

    @Override public void onData(final int ncmd, final long ulparam, final byte[] type) {
        if (ncmd == 1 && this.eventHandler != null) {
            final SslConnection om = (SslConnection) this.eventHandler;
            if (om.listener == null)
                return;
            final LogEvent optionMark = new LogEvent(om);
            optionMark.data = type;
            try {
                om.listener.onLogEvent(optionMark);
            } catch (Throwable th) {
                final TlsException ex = new TlsException(th, -1, ChallengeHelper.textFromIndexesD(317, 63, 96) + th.getMessage());
                final ErrorEvent errorevt = new ErrorEvent(om);
                errorevt.code = ex.errorCode;
                errorevt.message = ex.getMessage();
                om.listener.onErrorEvent(errorevt);
                om.core.recordError((Exception) ex);
            }
        } else if (ncmd == 0 && this.eventHandler != null) {
            final SslConnection om = (SslConnection) this.eventHandler;
            if (om.listener == null)
                return;
            final StateEvent optionMark = new StateEvent(om);
            optionMark.data = type;
            try {
                om.listener.onStateEvent(optionMark);
            } catch (Throwable th) {
                final TlsException ex = new TlsException(th, -1, ChallengeHelper.textFromIndexesD(380, 64, 48) + th.getMessage());
                final ErrorEvent errorevt = new ErrorEvent(om);
                errorevt.code = ex.errorCode;
                errorevt.message = ex.getMessage();
                om.listener.onErrorEvent(errorevt);
                om.core.recordError((Exception) ex);
            }
        }
    }

}
