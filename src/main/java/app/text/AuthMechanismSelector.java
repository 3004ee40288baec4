/*
 * Builds a header document from a numeric mode and a bit set, flags5. mode picks one of fourteen
 * method-name constants and puts the method in the hash group (6, 7, 8, 13) or the crypto group
 * (3, 4, 5, 9, 10, 11). In buildEntries, the flags add a collected certificate chain, a bracketed
 * list of its lines, and SHA-1 or SHA-256 digests of the first line. chainLines passes the chain
 * from the collection step to the later steps, so the order of those blocks matters.
 */
package app.text;

import java.util.Vector;

public class AuthMechanismSelector extends Document {
	public static final String methodName0 = Messages.formatTripleE(0, 5, 64);
	public static final String methodName1 = Messages.formatTripleE(5, 5, 11);
	public static final String methodName2 = Messages.formatTripleE(10, 5, 95);
	public static final String methodName3 = Messages.formatTripleE(15, 5, 4);
	public static final String methodName4 = Messages.formatTripleE(20, 5, 16);
	public static final String methodName5 = Messages.formatTripleE(25, 5, 60);
	public static final String methodName6 = Messages.formatTripleE(30, 5, 70);
	public static final String methodName7 = Messages.formatTripleE(35, 5, 16);
	public static final String methodName8 = Messages.formatTripleE(40, 5, 121);
	public static final String methodName9 = Messages.formatTripleE(45, 5, 124);
	public static final String methodName10 = Messages.formatTripleE(50, 5, 124);
	public static final String methodName11 = Messages.formatTripleE(55, 5, 26);
	public static final String methodName12 = Messages.formatTripleE(60, 4, 75);
	public static final String methodName13 = Messages.formatTripleE(64, 6, 94);
	/**
	 * Bits read by buildEntries: 1 for the list, 2 for the SHA-1 digest, 4 for the SHA-256 digest;
	 * bit 8 is always refused.
	 */
	public int flags5;
	public int mode;
	public ByteSink scratchBuffer = new ByteSink();

	public AuthMechanismSelector() {
		reset4();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Any mode outside 0 to 13 reaches default and yields the empty string. Where default sits
	 * among the cases does not change this.
	 */
	public String getMethodName() {
		String methodName = "";
		switch(mode) {
		case 1:
			methodName = methodName1;
			break;
		case 2:
			methodName = methodName2;
			break;
		case 3:
			methodName = methodName3;
			break;
		case 4:
			methodName = methodName4;
			break;
		case 5:
			methodName = methodName5;
			break;
		case 6:
			methodName = methodName6;
			break;
		case 7:
			methodName = methodName7;
			break;
		case 8:
			methodName = methodName8;
			break;
		case 9:
			methodName = methodName9;
			break;
		case 10:
			methodName = methodName10;
			break;
		case 11:
			methodName = methodName11;
			break;
		case 12:
			methodName = methodName12;
			break;
		default:
			break;
		case 13:
			methodName = methodName13;
			break;
		case 0:
			methodName = methodName0;
		}

		return methodName;
	}

	/**
	 * The constructor calls this, so a new instance starts in mode 0, which gives methodName0,
	 * with no flags.
	 */
	public void reset4() {
		reset();
		mode = 0;
		flags5 = 0;
		scratchBuffer.clear();
	}

	public boolean isHashMethod() {
		return mode == 6 || mode == 7 || mode == 8 || mode == 13;
	}

	@Override
	public void buildEntries(Vector result) {
		// The method-name entry is added before any check, so it stays in result even when a later
		// step throws.
		addEntryTo(result, Messages.formatTripleE(70, 3, 67), getMethodName(), 2);
		if (flags5 != 0 && (isHashMethod() || isCryptoMethod())) {
			if ((flags5 & 1) != 0 || (flags5 & 2) != 0 || (flags5 & 4) != 0) {
				CertificateInfo certInfo = pending.entry;
				// With bit 1, 2 or 4 set, code 205 is thrown when pending's entry exists and is
				// valid, or when pending has no issuer.
				if ((certInfo != null && certInfo.valid) || Base64Codec.isNullOrEmpty(pending.getIssuer())) {
					throw new CodecException(205, Messages.formatTripleE(73, 91, 86));
				}
			}

			// Clearing first makes the lines reflect only this call's collection from pending and
			// scratchBuffer's text.
			chainLines.clear();
			Vector certList = new Vector();
			ByteCodec.collectChain(pending, scratchBuffer.getText(), certList);

			for (int i = 0; i < certList.size(); ++i) {
				Source source = (Source)certList.get(i);
				String path = Base64Codec.newStringDefault(source.getCertBytes());
				chainLines.items.addElement(path);
			}
		}

		CharConsumer keyList = chainLines;
		// Example: lines "A" and "B" give ["A","B"], after each line loses two fixed substrings,
		// CRLF pairs and outer whitespace. An empty chain sets the subject to the empty string.
		if ((flags5 & 1) != 0 && (isCryptoMethod() || isHashMethod())) {
			ByteSink builder = new ByteSink();
			if (keyList.size() != 0) {
				ByteSink work = new ByteSink();
				builder.appendChar('[');

				for (int i = 0; i < keyList.size(); ++i) {
					if (i > 0) {
						builder.appendChar(',');
					}

					builder.appendChar('"');
					work.setText(keyList.getItem(i));
					work.replaceAll(ErrorMessages.decodeStringB(141, 27, 1), "");
					work.replaceAll(ErrorMessages.decodeStringB(168, 25, 115), "");
					work.replaceAll("\r\n", "");
					work.trim();
					builder.append3(work.getText());
					builder.appendChar('"');
				}

				builder.appendChar(']');
			}

			String keyJson = builder.getText();
			setSubject(keyJson);
		}

		if ((flags5 & 2) != 0) {
			// Bits 2 and 4 skip the mode test, so they read the first chain line as left by this
			// call or an earlier one.
			Source source = new Source(7, keyList.getItem(0), "", "*");
			byte[] bodyKey = digestOf(new Sha1Digest(), source.entry.encoded);
			// A 20-byte SHA-1 value becomes 27 base64url characters; the SHA-256 step below gives
			// 43 from 32 bytes.
			writeEncoded(bodyKey, fileBuf);
		}

		if ((flags5 & 4) != 0) {
			Source source = new Source(7, keyList.getItem(0), "", "*");
			byte[] sigKey = digestOf(new Sha256Digest(), source.entry.encoded);
			writeEncoded(sigKey, keyFileBuf);
		}

		// Bit 8 is checked last, so the steps above have already written their buffers when code
		// 206 is thrown.
		if ((flags5 & 8) != 0) {
			throw new CodecException(206, Messages.formatTripleE(164, 56, 111));
		}
	}

	public boolean isCryptoMethod() {
		return mode == 3 || mode == 4 || mode == 5 || mode == 9 || mode == 10 || mode == 11;
	}

	public int getFlags() {
		return flags5;
	}

	// Header entries as parsed or set: the text, label, named parameters and the chain.
	public Source pending;
	public ByteSink methodText = new ByteSink();
	public ByteSink methodSuffix = new ByteSink();
	public ByteSink label = new ByteSink();
	public ByteSink aliasBuf = new ByteSink();
	public ByteSink subjectBuf = new ByteSink();
	public ByteSink passwordBuf = new ByteSink();
	public ByteSink hostBuf = new ByteSink();
	public ByteSink keyBuf = new ByteSink();
	public ByteSink typeBuf = new ByteSink();
	public ByteSink chainText = new ByteSink();
	public ByteSink fileBuf = new ByteSink();
	public ByteSink keyFileBuf = new ByteSink();
	public ByteSink pathBuf = new ByteSink();
	/**
	 * Refilled by buildEntries with one encoded certificate per item, then read by the list and
	 * digest steps.
	 */
	public CharConsumer chainLines = new CharConsumer();
	public Vector certificates = new Vector();

	/** True when no critical header parameters are named (subjectBuf), so the token can be checked. */
	public boolean isEncrypt() {
		return subjectBuf.length() == 0;
	}

	public void setPassword(String value) {
		keyBuf.setText(value);
	}

	public void setSubject(String value) {
		chainText.setText(value);
	}

	/** Writes data base64url-encoded without padding into out. */
	public static void writeEncoded(byte[] data, ByteSink out) {
		out.setText(java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data));
	}

	/**
	 * Hashes all of data in one finish call and rethrows a CodecException2 wrapped as
	 * CodecException.
	 */
	public static byte[] digestOf(Factory2 digest, byte[] data) {
		try {
			return digest.finish(data, 0, data.length);
		} catch (CodecException2 e) {
			throw new CodecException(e);
		}
	}
}
