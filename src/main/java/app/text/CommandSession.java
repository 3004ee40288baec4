/*
 * Reads an encoded message from a caller-supplied stream, a named file or an in-memory buffer,
 * checks its MAC or signature, and writes the decoded payload to a stream, a file or memory. reset
 * drives each run: it opens the streams, reads all input as text, then calls parseOption and
 * verify, and writes work.primary only after both return. Whatever happens, it then calls
 * closeStreams. parseOption fills the shared ParamSet work and hands the header to parseConfig,
 * which sets the algorithm mode and may set keyRecord from a certificate chain. verify then picks
 * a MAC, signature or digest check by that mode. Options set through processOption are read by
 * reset, so they must be set before it runs.
 */
package app.text;
import nts.ErrorText;
import nts.Streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

// Reads an encoded message, parses its parameters, verifies its MAC or signature
// and writes the payload to the output.
public class CommandSession extends BufferPool {

    /**
     * Shared by parseOption, parseConfig and verify: algorithm holds the parsed header, primary
     * the decoded payload, and secondary the decoded MAC or signature.
     */
    public ParamSet  work = new ParamSet();
    /**
     * Input bytes that reset uses when no input stream is set and inFileName is empty.
     */
    public ByteSink  inData = new ByteSink();
    /**
     * Receives the bytes of an in-memory output, copied by closeStreams just before that stream is
     * closed.
     */
    public ByteSink  outData = new ByteSink();
    /**
     * When this is non-empty and no input stream is set, reset reads the message from this file.
     */
    public ByteSink  inFileName = new ByteSink();
    public ByteSink  outFileName = new ByteSink();
    /**
     * Comma-separated method names that verify accepts when checkAllowed is on and the mode
     * differs from expectedType.
     */
    public ByteSink  allowedList = new ByteSink();
    /**
     * Secret for modes 0 to 2. verify requires it to be non-empty and converts it with offset
     * before using it as the MAC key.
     */
    public Buffer    rawBytes = new Buffer();
    /**
     * Key for the signature and digest branches of verify. parseConfig replaces it with the first
     * certificate-chain line when strictFlag is set.
     */
    public Source    keyRecord = null;
    /**
     * Collects every header entry from the latest parseConfig call, recognised or not.
     */
    public Vector    resultList = new Vector<>();
    /**
     * A mode equal to this value passes the allowed check directly. It starts at 0, so mode 0
     * passes by default.
     */
    public int       expectedType;
    /**
     * When true, reset may write over an existing outFileName.
     */
    public boolean   hasOutputOverride;
    /**
     * Computed by reset; closeStreams closes only the streams whose flag is set.
     */
    public boolean   closeInput = false;
    public boolean   closeOutput = false;
    public InputStream  input = null;
    public OutputStream output = null;
    public int       version;
    public int       offset;
    /**
     * Validation flags for the certificate chain. The default of 16 loses that bit (16 & -17 = 0)
     * when the selector already holds certificates.
     */
    public int       flags4;
    /**
     * Decide whether caller-supplied input and output streams are closed after a run. Streams that
     * reset opens itself are always closed.
     */
    public boolean   useInput;
    public boolean   useOutput;
    /**
     * Turns on the allowed-method check in verify, and is also the only way mode 12 passes.
     */
    public boolean   checkAllowed;
    /**
     * Enables chain validation in parseConfig and lets the chain's first line become keyRecord.
     */
    public boolean   strictFlag;
    public TlsLogger listener = null;

    /**
     * Only a TlsLogger listener is kept; any other object leaves listener null, so callbacks are
     * skipped.
     */
    public CommandSession(Object listener, Object context) {
        super(context);
        if (listener instanceof TlsLogger) {
            this.listener = (TlsLogger)listener;
        }

        this.inData.clear();
        this.outData.clear();
        this.inFileName.clear();
        this.outFileName.clear();
        ParamSet paramSet = this.work;
        paramSet.algorithm.reset();
        paramSet.primary.clear();
        paramSet.secondary.clear();
        this.rawBytes.clear();
        this.resultList.clear();
        this.expectedType = 0;
        this.hasOutputOverride = false;
        this.closeInput = false;
        this.closeOutput = false;
        this.keyRecord = null;
        this.version = 0;
        this.offset = 0;
        // 16 is the default chain-validation flag set described on flags4.
        this.flags4 = 16;
        this.useInput = true;
        this.useOutput = true;
        this.checkAllowed = false;
        this.strictFlag = true;
        this.allowedList.clear();
    }

    // Sets up the input/output streams, parses and verifies the message, then writes the payload
    public void reset() {
        // Refuses to overwrite an existing output file unless hasOutputOverride is set. An
        // existing stream or an empty file name skips the file check.
        boolean canWrite = this.output != null || this.outFileName.length() <= 0 || this.hasOutputOverride || !ErrorText.fileExists(this.outFileName.getText());
        if(!canWrite) {
            throw new CodecException(207, StringLookup.joinInts(220, 49, 17));
        }

        this.closeOutput = false;
        this.closeInput = false;
        if(this.input != null) {
            // A stream given by the caller is closed afterwards only when useInput allows it.
            this.closeInput = this.useInput;
        }
        else {
            // A stream reset opens itself is always closed afterwards.
            this.closeInput = true;
            if(this.inFileName.length() > 0) {
                try {
                    this.input = new FileInputStream(this.inFileName.getText());
                }
                catch(FileNotFoundException e) {
                    String s = MessageBuilder.appendExceptionMessage(e, new StringBuilder().append(StringLookup.joinInts(269, 31, 1)));
                    throw new CodecException(305, s);
                }
            }
            else {
                // With no file name, the message comes from inData. Empty data reaches parseOption
                // as empty text and is rejected there.
                this.input = new ByteArrayInputStream(this.inData.toBytes());
            }
        }

        if(this.output != null) {
            this.closeOutput = this.useOutput;
        }
        else {
            this.closeOutput = true;
            if(this.outFileName.length() > 0) {
                try {
                    this.output = new FileOutputStream(this.outFileName.getText());
                }
                catch(FileNotFoundException e) {
                    String s = MessageBuilder.appendExceptionMessage(e, new StringBuilder().append(StringLookup.joinInts(300, 31, 91)));
                    // Closes the input opened just above before throwing, so a failed output open
                    // does not leak it.
                    this.closeStreams();
                    throw new CodecException(306, s);
                }
            }
            else {
                // The payload collects in memory, and closeStreams copies it to outData.
                this.output = new ByteArrayOutputStream();
            }
        }

        try {
            ByteSink content = new ByteSink();
            // All input is read before parsing, because parseOption works on the full text at
            // once.
            ErrorText.pumpStream(this.input, content);
            String text = content.getText();
            this.parseOption(text, this.work);
            this.verify(this.work);
            try {
                // Runs only after verify returns without throwing, so a message that fails
                // verification writes no payload.
                this.output.write(this.work.primary.toBytes(), 0, this.work.primary.length());
            }
            catch(IOException e) {
                throw new CodecException(e, 208, StringLookup.joinInts(1104, 19, 55));
            }
        }
        finally {
            // Runs on success and failure alike. An in-memory output is still copied to outData,
            // which is empty if nothing was written.
            this.closeStreams();
        }
    }

    // Reads or sets a named option; unknown names go to the base class
    @Override
    public String processOption(CommandRequest request) throws CodecException {
        // Each option follows one pattern: with no value it returns the current setting as text,
        // and with a value it stores it and returns an empty string.
        if(request.matchesKey(StringLookup.joinInts(0, 17, 91))) {
            if(request.noValue) {
                return MessageBuilder.newBuilder("").append(this.version).toString();
            }

            // version is also overwritten by every parseOption call, so a value set here lasts
            // only until the next parse.
            this.version = request.asInt();
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(17, 16, 53))) {
            if(request.noValue) {
                return MessageBuilder.newBuilder("").append(this.checkAllowed).toString();
            }

            this.checkAllowed = request.asBoolean();
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(33, 24, 8))) {
            if(request.noValue) {
                return this.allowedList.getText();
            }

            this.allowedList.setText(request.value);
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(57, 17, 59))) {
            if(request.noValue) {
                return MessageBuilder.newBuilder("").append(this.strictFlag).toString();
            }

            this.strictFlag = request.asBoolean();
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(74, 9, 121))) {
            if(request.noValue) {
                // Reports the text form of the current algorithm header.
                return MessageBuilder.newBuilder("").append(this.work.algorithm.toString()).toString();
            }
        }

        if(request.matchesKey(StringLookup.joinInts(83, 28, 14))) {
            if(request.noValue) {
                return MessageBuilder.newBuilder("").append(this.useInput).toString();
            }

            this.useInput = request.asBoolean();
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(111, 29, 112))) {
            if(request.noValue) {
                return MessageBuilder.newBuilder("").append(this.useOutput).toString();
            }

            this.useOutput = request.asBoolean();
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(140, 11, 50))) {
            if(request.noValue) {
                return MessageBuilder.newBuilder("").append(this.offset).toString();
            }

            this.offset = request.asInt();
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(151, 16, 126))) {
            if(request.noValue) {
                return MessageBuilder.newBuilder("").append(this.flags4).toString();
            }

            this.flags4 = request.asInt();
            return "";
        }

        // A value-less request never matches here. Each call appends one more chain line, and
        // parseConfig clears these when the header has a chain entry.
        if(!request.noValue && request.matchesKey(StringLookup.joinInts(167, 18, 97))) {
            String value = request.value;
            this.work.algorithm.chainLines.add(value);
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(185, 11, 44))) {
            if(request.noValue) {
                return this.work.algorithm.label.getText();
            }

            String value = request.value;
            this.work.algorithm.label.setText(value);
            return "";
        }

        if(request.matchesKey(StringLookup.joinInts(196, 24, 3))) {
            if(request.noValue) {
                // Reading returns getFlags(), while writing stores straight into flags5.
                return MessageBuilder.newBuilder("").append(this.work.algorithm.getFlags()).toString();
            }

            int flags = request.asInt();
            this.work.algorithm.flags5 = flags;
            return "";
        }

        return super.processOption(request);
    }

    // Closes the streams this session opened; keeps the bytes of an in-memory output
    public final void closeStreams() {
        try {
            // Sets input to null after closing, so the next reset opens a fresh stream from
            // inFileName or inData.
            if(this.closeInput && this.input != null) {
                this.input.close();
                this.input = null;
            }

            if(this.closeOutput && this.output != null) {
                // The bytes are copied before close, so an in-memory result stays available in
                // outData.
                if(this.output instanceof ByteArrayOutputStream) {
                    this.outData.setBytes(((ByteArrayOutputStream)this.output).toByteArray());
                }

                this.output.close();
                this.output = null;
            }

        }
        catch(IOException e) {
            // An IOException from either close becomes error 304. If closing the input fails, the
            // output is left open.
            throw new CodecException(304, StringLookup.joinInts(331, 19, 37));
        }
    }

    // Parses the message text, either as 2 or 3 tokens or as a structured document, into the ParamSet
    public final void parseOption(String text, ParamSet params){
        // Empty text is rejected with code 201 before any tokenizing.
        if (text.length() <= 0)
            throw new CodecException(201, StringLookup.joinInts(779, 29, 73));
        CharConsumer tokens = new CharConsumer();
        ErrorText.tokenizeString(text, tokens);
        // Two or three tokens mean the compact form: header, payload and optional signature. Any
        // other count is treated as a structured document.
        if (tokens.size() == 2 || tokens.size() == 3) {
            // Version 0 marks the compact form.
            version = 0;
            parseConfig(tokens.getItem(0), params.algorithm);
            params.primary.clear();
            // Decodes the payload token into primary; the signature token, if present, goes into
            // secondary.
            ErrorText.openValidated(tokens.getItem(1), params.primary);
            if (tokens.size() == 3) {
                params.secondary.clear();
                ErrorText.openValidated(tokens.getItem(2), params.secondary);
            }
        } else {
            // The structured form is read by a strict JsonWriter that uses this session as both
            // listener and context.
            JsonWriter reader=new JsonWriter(this, this);
            reader.processCommand(new CommandRequest(StringLookup.joinInts(808, 25, 24)));
            reader.setStrict(true);
            reader.inputText=text;
            try {
                reader.readInput();
            } catch (CodecException e) {
                // Replaces any parse error with a fixed 201 message; the reader's own message is
                // not kept.
                throw new CodecException(201, StringLookup.joinInts(833, 29, 84));
            }
            boolean isV2 = reader.hasName(StringLookup.joinInts(862, 15, 87));
            boolean isV1 = reader.hasName(StringLookup.joinInts(877, 16, 78));
            if (!isV2 && !isV1)
                throw new CodecException(206, StringLookup.joinInts(996, 34, 97));
            // If both marker names are present, version 2 wins.
            version = isV2 ? 2 : 1;
            // setName moves the reader to an entry, and getCurrentPath then returns that entry's
            // value, which is decoded into primary.
            reader.setName(StringLookup.joinInts(893, 13, 86));
            params.primary.clear();
            ErrorText.sendDecodedString(reader.getCurrentPath(), params.primary);
            // The signature entry is found under a different name for version 2 than for version
            // 1.
            reader.setName(isV2 ? StringLookup.joinInts(906, 15, 0) : StringLookup.joinInts(921, 30, 56));
            params.secondary.clear();
            ErrorText.sendDecodedString(reader.getCurrentPath(), params.secondary);
            // The header is parsed only when its entry exists.
            if (reader.hasName(isV2 ? StringLookup.joinInts(951, 15, 74) : StringLookup.joinInts(966, 30, 27)))
                parseConfig(reader.getCurrentPath(), params.algorithm);
        }
    }

    // Checks the MAC or signature by the algorithm mode; throws when it is not allowed or does not match
    public final void verify(ParamSet ps) {

        int mode = ps.algorithm.mode;

        // allowed-list check
        if (checkAllowed) {
            // Passes when the mode equals expectedType. Otherwise the header's method name must
            // exactly equal one item in allowedList: for "a,b" and method "b", indexOf gives 1 and
            // the check passes. An empty list rejects.
            boolean allowed = (mode == expectedType);
            if (!allowed && allowedList.length() > 0) {
                Vector names = new Vector <String> ();
                String[] parts = Base64Codec.split(allowedList.getText(), ",");
                for (int i = 0; i < parts.length; i++)
                    names.addElement(parts[i]);

                allowed = (names.indexOf(ps.algorithm.getMethodName()) >= 0);
            }

            if (!allowed)
                throw new CodecException(202, StringLookup.joinInts(458, 46, 43));
        }

        // Holds the verdict; every branch that leaves it false reaches the common 202 error at the
        // end.
        boolean z = false;
        if (mode == 0 || mode == 1 || mode == 2) {
            if (rawBytes.length() <= 0)
                throw new CodecException(203, StringLookup.joinInts(504, 22, 119));
            Buffer keyBuffer = new Buffer();
            // Converts the raw secret, starting at offset, into the MAC key.
            ErrorText.convertBuffer(rawBytes, offset, keyBuffer);

            byte[] key = keyBuffer.toBytes();
            if (ps.algorithm.isEncrypt()) {
                ByteSink data = new ByteSink();
                // The MAC is computed over appendTo's bytes: header, '.', then the encoded
                // payload.
                appendTo(ps,data);

                int macMode = ps.algorithm.mode;
                CbcMacEngine mac = new CbcMacEngine (null, new Object());
                // Modes 0, 1 and 2 map to MAC algorithms 13, 14 and 15.
                if (macMode == 0)
                    mac.setAlgorithm (13);
                else if (macMode == 1)
                    mac.setAlgorithm (14);
                else
                    mac.setAlgorithm (15);
                mac.flagA=false;

                mac.keyBuffer.setBytes(key);
                byte[] computed = mac.process(data.toBytes(), true);
                // Passes only when the computed MAC matches the signature bytes exactly.
                z = ps.secondary.equalsBytes(computed);
            }
        } else if (ps.algorithm.isHashMethod()) {
            // The signature branch needs keyRecord. A missing record and a record that cannot be
            // wrapped both give code 205, with different messages.
            if (keyRecord == null)
                throw new CodecException(205, StringLookup.joinInts(526, 46, 9));
            ByteStream keyStream;
            try {
                keyStream = ErrorText.wrapSource(keyRecord);
            } catch (CodecException e) {
                throw new CodecException(205, StringLookup.joinInts(1202, 31, 23));
            }
            if (ps.algorithm.isEncrypt()) {
                ByteSink data = new ByteSink();
                appendTo(ps, data);

                Streams verifier = new Streams(null, new Object());
                int signatureMode = ps.algorithm.mode;
                verifier.bodyEncoded = false;
                // Modes 6, 7, 8 and 13 map to verifier modes 0, 1, 2 and 10 with encoding modes 2,
                // 3, 4 and 2. Any other mode in this family gives 206.
                if (signatureMode == 6) {
                    verifier.setMode(0);
                    verifier.encodingMode = 2;
                } else if (signatureMode == 7) {
                    verifier.setMode(1);
                    verifier.encodingMode = 3;
                } else if (signatureMode == 8) {
                    verifier.setMode(2);
                    verifier.encodingMode = 4;
                } else if (signatureMode == 13) {
                    verifier.setMode(10);
                    verifier.encodingMode = 2;
                } else
                    throw new CodecException(206, StringLookup.joinInts(1267, 41, 107));

                verifier.responseHeaders = keyStream;
                byte[] dataBytes = data.toBytes();
                verifier.responseBody.clear();
                // The signed bytes go in inputBytes and the signature in requestBody; runTransfer
                // then returns the verdict.
                verifier.inputBytes.setBytes(dataBytes);

                byte[] signature = ps.secondary.toBytes();

                verifier.requestBody.setBytes(signature);

                z = verifier.runTransfer();
            }
        } else if (ps.algorithm.isCryptoMethod()) {
            if (keyRecord == null)
                throw new CodecException(205, StringLookup.joinInts(572, 46, 23));
            if (ps.algorithm.isEncrypt()) {
                ByteSink data = new ByteSink();
                appendTo(ps, data);

                StreamProcessor session = new StreamProcessor (null, new Object());
                session.reference=keyRecord;
                int digestMode = ps.algorithm.mode;
                session.encoded=false;
                // Modes 3, 4 and 5 use charsetId 2, 3 and 4 with finish false. Modes 9, 10 and 11
                // use the same ids with finish true.
                if (digestMode == 3) {
                    session.finish=false;
                    session.charsetId=2;
                } else if (digestMode == 4) {
                    session.finish=false;
                    session.charsetId=3;
                } else if (digestMode == 5) {
                    session.finish=false;
                    session.charsetId=4;
                } else if (digestMode == 9) {
                    session.finish=true;
                    session.charsetId=2;
                } else if (digestMode == 10) {
                    session.finish=true;
                    session.charsetId=3;
                } else if (digestMode == 11) {
                    session.finish=true;
                    session.charsetId=4;
                } else
                    throw new CodecException(206, StringLookup.joinInts(1161, 41, 63));

                session.setInputData(data.toBytes());
                byte[] signature = ps.secondary.toBytes();
                session.sourceBytes.setBytes(signature);
                z = session.processInput();
            }
        } else {
            // A mode in none of the families passes only when it is 12 and checkAllowed is on.
            // Anything else gives code 206.
            if (ps.algorithm.mode == 12 && checkAllowed)
                z = true;

            if (!z)
                throw new CodecException(206, StringLookup.joinInts(618, 26, 12));

            z = true;
        }

        if (!z)
            throw new CodecException(202, StringLookup.joinInts(644, 27, 109));
    }

    // Parses the header document and fills the selector's fields from its entries
    public final void parseConfig(String text, AuthMechanismSelector selector){
        // The raw header text is kept in methodText, then decoded into decoded before being read
        // as a document.
        ByteSink decoded = new ByteSink();
        // Cleared so resultList reflects only this header.
        resultList.clear();
        selector.reset();
        selector.methodText.setText(text);
        ErrorText.openValidated(text, decoded);

        ByteSink entryKey = new ByteSink();
        JsonWriter reader = new JsonWriter(null, new Object());
        reader.inputText = decoded.getText();
        reader.setStrict(true);
        reader.setLevel2(3);
        reader.setAllowNulls(true);
        reader.readInput();

        // The first entry key is a fixed string. Later keys are a different prefix plus the index
        // and ']'; for example, index 2 becomes prefix + "2]". The loop stops at the first index
        // whose key is missing.
        entryKey.setText(StringLookup.joinInts(1030, 9, 11));
        int idx = 1;
        for(boolean cont = reader.hasName(entryKey.getText()); cont; cont = reader.hasName(entryKey.getText())) {
            ByteSink name = new ByteSink();
            name.setText(reader.getCurrentOutput());
            String value = reader.getCurrentPath();
            int count = reader.getCount();
            // Every entry is recorded and reported to the listener before its name is matched.
            Document.addEntryTo(resultList,name.getText(), value, count);
            String msg = name.getText();

            if(listener != null) {
                listener.onEvent(msg, value, count);
            }

            // Maps the method name to modes 0 to 13 by exact match. A name with no match throws
            // 206 with the value appended. A later method entry overrides an earlier one.
            if (name.contentEquals(StringLookup.joinInts(1039, 3, 63))) {
                ByteSink methodName = MessageBuilder.newBuffer(value);
                selector.mode = -1;
                if (methodName.contentEquals(AuthMechanismSelector.methodName0))
                    selector.mode = 0;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName1))
                    selector.mode = 1;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName2))
                    selector.mode = 2;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName3))
                    selector.mode = 3;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName4))
                    selector.mode = 4;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName5))
                    selector.mode = 5;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName6))
                    selector.mode = 6;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName7))
                    selector.mode = 7;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName8))
                    selector.mode = 8;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName9))
                    selector.mode = 9;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName10))
                    selector.mode = 10;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName11))
                    selector.mode = 11;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName12))
                    selector.mode = 12;
                else if (methodName.contentEquals(AuthMechanismSelector.methodName13))
                    selector.mode = 13;
                if (selector.mode == -1) {
                    ByteSink error = new ByteSink();
                    error.append3(StringLookup.joinInts(1042, 22, 24));
                    error.append3(value);
                    throw new CodecException(206, error.getText());
                }
            } else if (name.contentEquals(StringLookup.joinInts(1064, 3, 44)))
                selector.aliasBuf.setText(value);
            else if (name.contentEquals(StringLookup.joinInts(1067, 4, 120)))
                selector.subjectBuf.setText(value);
            else if (name.contentEquals(StringLookup.joinInts(1071, 3, 127)))
                selector.passwordBuf.setText(value);
            else if (name.contentEquals(StringLookup.joinInts(1074, 3, 12)))
                selector.hostBuf.setText(value);
            else if (name.contentEquals(StringLookup.joinInts(1077, 3, 10)))
                selector.setPassword(value);
            else if (name.contentEquals(StringLookup.joinInts(1080, 3, 35)))
                selector.typeBuf.setText(value);
            else if (name.contentEquals(StringLookup.joinInts(1083, 3, 81))) {
                // certificate chain entry: collect the lines and optionally validate the chain
                boolean verifyChain = strictFlag;
                // Works on a copy, so clearing the 16 bit below does not change the session's
                // flags4.
                int validationFlags = flags4;
                ByteSink savedPath = new ByteSink();
                ByteSink nextKey = new ByteSink();
                ByteSink line = new ByteSink();
                String linePrefix = ErrorMessages.decodeStringB(63, 27, 10);
                String lineSuffix = ErrorMessages.decodeStringB(90, 25, 8);
                // Saves the reader position so the outer entry loop can continue after this nested
                // walk.
                savedPath.setText(reader.getValue());

                reader.setName(ErrorMessages.decodeStringB(115, 9, 25));
                // Walks the chain's indexed elements, wrapping each as prefix line, newline,
                // value, newline, suffix line.
                boolean more = reader.hasName(ErrorMessages.decodeStringB(124, 13, 84));
                // Any chain lines added earlier through processOption are replaced by the lines
                // from this header.
                selector.chainLines.clear();
                int lineIndex = 1;
                while (more) {
                    line.setText(linePrefix);
                    line.appendChar('\n');
                    line.append3(reader.getCurrentPath());
                    line.appendChar('\n');
                    line.append3(lineSuffix);
                    selector.chainLines.add(line.getText());
                    nextKey.setText(ErrorMessages.decodeStringB(137, 4, 52));
                    lineIndex++;
                    // The next element key is the prefix plus the index and ']'; the second
                    // element uses index 2.
                    nextKey.appendInt(lineIndex);
                    nextKey.appendChar(']');
                    more = reader.hasName(nextKey.getText());
                }
                // Validation runs only with strictFlag set and at least one chain line.
                if (verifyChain && selector.chainLines.size() > 0) {
                    Source leaf = new Source (7, selector.chainLines.getItem(0), "", "*");
                    CharConsumer lines = selector.chainLines;
                    Vector certificates = selector.certificates;
                    // 16 & -17 clears only the 16 bit, so the default 16 becomes 0.
                    if (certificates.size() > 0)
                        validationFlags &= -17;
                    Source chain;
                    // Several lines are joined with CRLF after each into a type-9 source, while a
                    // single line is validated as the leaf itself.
                    if (lines.size() > 1) {
                        String joined = "";
                        for (int i = 0; i < lines.size(); i++)
                            joined = MessageBuilder.newBuilder(joined).append(lines.getItem(i)).append("\r\n").toString();
                        chain = new Source (9, joined, "", leaf.getType());
                    } else
                        chain = leaf;
                    Vector trusted;
                    // Holds each supplied certificate's store leaf, or null where the store is
                    // missing. With no certificates, trusted stays null.
                    if (certificates.size() > 0) {
                        trusted = new Vector ();
                        for (int i = 0; i < certificates.size(); i++) {
                            CertificateStore store = ((Source)certificates.get(i)).store;
                            trusted.add((store == null) ? null : store.getLeafCertificate());
                        }
                    } else
                        trusted = null;
                    CertificatePathValidator validator = new CertificatePathValidator();
                    validator.chainCertificates = trusted;
                    int result = validator.validateChain(chain, "", validationFlags);
                    // A non-zero result throws 401, with the described reason appended after ": "
                    // or, if the reason is empty, a "." instead.
                    if (result != 0) {
                        String reason = ByteCodec.describe(result);
                        throw new CodecException(401, new StringBuilder().append(ErrorMessages.decodeStringB(193, 38, 31)).append(Base64Codec.isNullOrEmpty(reason) ? "." : MessageBuilder.concat(": ", reason)).toString());
                    }
                    // Positive and negative validity give different 401 messages; only zero
                    // passes.
                    int validity = leaf.checkValidity();
                    if (validity > 0)
                        throw new CodecException(401, ErrorMessages.decodeStringB(231, 28, 120));
                    if (validity < 0)
                        throw new CodecException(401, ErrorMessages.decodeStringB(259, 33, 31));
                }
                // Restores the saved position before the outer loop reads its next entry.
                reader.setName(savedPath.getText());
                selector.setSubject(value);
                String firstLine = selector.chainLines.getItem(0);

                // keyRecord is replaced only under strictFlag and with a non-empty first line;
                // otherwise it keeps its earlier value.
                if (verifyChain && firstLine.length() > 0)
                    keyRecord = new Source( 7, firstLine, "", "*");
            } else if (name.contentEquals(StringLookup.joinInts(1086, 3, 58)))
                selector.fileBuf.setText(value);
            else if (name.contentEquals(StringLookup.joinInts(1089, 8, 106)))
                selector.keyFileBuf.setText(value);
            else if (name.contentEquals(StringLookup.joinInts(1097, 3, 20)))
                selector.pathBuf.setText(value);
            else {
                // Unrecognised names are also stored in the selector's own entries.
                String entryName = name.getText();
                Document.addEntryTo(selector.entries, entryName, value, count);
            }
            idx++;
            // Builds the next indexed key for the loop test.
            entryKey.setText(StringLookup.joinInts(1100, 4, 104));
            entryKey.appendInt(idx);
            entryKey.appendChar(']');
        }

        // After all entries are read, the listener gets the method suffix and the resolved method
        // name.
        String prefix = selector.methodSuffix.getText();
        String result = selector.getMethodName();

        if(listener != null) {
            listener.onMessage(prefix, result);
        }
    }

    // Writes the algorithm header, a '.' and the encoded payload into the sink
    public static void appendTo(ParamSet params, ByteSink out) {
        // Builds the signed input used by every verify branch: header, '.', then the payload's
        // encoded bytes.
        params.algorithm.writeTo(out);
        out.appendChar('.');
        ErrorText.transformBytes(params.primary.toBytes(), 0, params.primary.length(), out);
    }

    // Forwards a status callback to the listener
    @Override
    public void onError(int code, String message) {
        // Status codes are passed on only when a TlsLogger listener was given to the constructor.
        if(listener != null) {
            listener.onStatus(code, message);
        }
    }
}
