package app.text;
import nts.RecordWriter;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A certificate or key entry held in a certificate store, together with its
 * attributes.
 */
public class Source extends Model {

	/*
	 * Alias values that getKeyType2() maps to the key type codes 1 to 4.
	 */
	public static final String TYPE_KIND_THREE;

	public static final String TYPE_KIND_FOUR;

	public static final String TYPE_KIND_ONE;

	public static final String TYPE_KIND_TWO;

	static {
		// These calls drop their results; only the later calls assign the type aliases, which keep
		// their offsets, lengths and keys in step with each other.
		StringDecoder.formatInts3(0, 18, 92);
		StringDecoder.formatInts3(18, 18, 31);
		StringDecoder.formatInts3(36, 14, 123);
		StringDecoder.formatInts3(50, 15, 110);
		StringDecoder.formatInts3(65, 13, 60);
		StringDecoder.formatInts3(78, 19, 81);
		StringDecoder.formatInts3(97, 11, 92);
		StringDecoder.formatInts3(108, 15, 103);
		TYPE_KIND_ONE = StringDecoder.formatInts3(123, 3, 61);
		TYPE_KIND_TWO = StringDecoder.formatInts3(126, 3, 115);
		TYPE_KIND_THREE = StringDecoder.formatInts3(129, 3, 29);
		TYPE_KIND_FOUR = StringDecoder.formatInts3(132, 5, 124);
	}

	/**
	 * The encoded key data. When empty, it is built from the entry's encoded
	 * form by {@link #getCertBytes()}.
	 */
	public byte[] encodedKey = LineConstants.EMPTY_BYTES;

	/**
	 * The store data handed to the key store.
	 */
	public byte[] storeType = "MY".getBytes();

	/**
	 * The alias; set to the subject on initialization.
	 */
	public String alias = "";

	/**
	 * The subject handed to the key store along with the store data.
	 */
	public String subject = "";

	/**
	 * The key password handed to the key store.
	 */
	public String keyPassword = "";

	/**
	 * The cached key type code, or -1 while it has not been computed.
	 */
	public int keyTypeCache = -1;

	/**
	 * Set for instances made with the no-argument constructor; attributes can
	 * only be changed while it is set.
	 */
	public boolean readOnly = false;

	/**
	 * The attributes of the entry, taken from the entry on first use.
	 */
	public Vector attributes = null;

	/**
	 * The key store that holds the entry.
	 */
	public CertificateStore store = null;

	/**
	 * The entry managed by this instance.
	 */
	public CertificateInfo entry = null;

	/**
	 * The parsed store data, if it was parsed on initialization.
	 */
	public PathBuilder parser = null;

	/**
	 * The kind of key store.
	 */
	public int storeKind = 0;

	/**
	 * The operational mode; mode 1 selects the entry's alternate type and
	 * issuer.
	 */
	public int mode = 0;

	/**
	 * Starts as the inverse of the shared flag, so by default the second test in init's store
	 * choice is false and the choice rests on the store kind.
	 */
	public boolean relaxedFlag = !BufferPool.providerEnabled;

	public boolean verifyChain = false;

	public String ownerName = "";

	public boolean enabled = true;

	/**
	 * Constructs an instance with an empty entry whose attributes can be
	 * changed.
	 */
	public Source() {
		// The flag is named readOnly, yet the setters throw unless it is true, so only instances
		// left by this constructor accept attribute changes.
		this.readOnly = true;
		this.entry = new CertificateInfo();
	}

	/**
	 * Clones this object by invoking the default <code>Object.clone</code>
	 * method.
	 *
	 * @return a copy of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Returns the alias of the entry.
	 *
	 * @return the alias, or an empty string if there is no entry.
	 */
	public String getAlias() {
		if(this.entry == null) {
			return "";
		}

		return this.entry.alias;
	}

	/**
	 * Gets the certificate chain of the entry.
	 *
	 * @return the certificate chain, or <code>null</code> if there is no store.
	 */
	public Certificate [] getCertificateChain() {
		if(this.store == null) {
			return null;
		}

		return this.store.getCertificateChain(this.entry.alias);
	}

	/**
	 * Returns whether the store holds the entry.
	 *
	 * @return <code>false</code> if there is no store or it lacks the entry.
	 */
	public boolean isValid() {
		if(this.store == null) {
			return false;
		}

		return this.store.containsAlias(this.entry.alias);
	}

	/**
	 * Gets the subject name of the current certificate in the store data.
	 *
	 * @return the subject name, or an empty string if there is no current
	 *         certificate.
	 */
	public String getSubjectName() {
		PathBuilder parser = new PathBuilder();
		parser.loadFrom(this.storeType, this.subject);
		parser.selectByName(this.keyPassword);
		
		if(parser.currentCertificate() != null) {
			return PemKeyStore.getSubjectName(parser.currentCertificate().params);
		}
		
		return "";
	}

	/**
	 * Reads the key usage attribute.
	 *
	 * @return the low byte of the key usage value, or 0 if it is not set.
	 */
	public int getKeyUsage() {
		byte[] value = getAttribute(Strings.ATTR_LEVEL);

		if((value == null) || (value.length == 0)) {
			return 0;
		}

		RecordBase wrapper = new TrailerSection();
		wrapper.parse(value);
		byte[] temp = wrapper.content;
		// Only the low 8 bits are kept; a stored usage of 0x0180 reads back as 0x80.
		return ByteUtils.readInt(temp, 0, temp.length) & 0xff;
	}

	/**
	 * Gets the algorithm reported by the store for the key password and
	 * encoded key.
	 *
	 * @return the algorithm, or an empty string if there is no store.
	 */
	public String getAlgorithm() {
		if(this.store == null) {
			return "";
		}

		return this.store.signData(this.keyPassword, this.encodedKey);
	}

	/**
	 * Gets the public key from the store.
	 *
	 * @return the public key, or <code>null</code> if there is no store.
	 */
	public PublicKey getPublicKey() {
		if(this.store == null) {
			return null;
		}

		return this.store.getPublicKey(this.keyPassword, this.encodedKey);
	}

	/**
	 * Collects the values nested in the context-tagged entries of the list
	 * attribute.
	 *
	 * @return the values as strings; empty if the attribute is not set.
	 */
	public Vector getOids() {
		Vector result = new Vector();
	    byte[] buffer = getAttribute(Strings.ATTR_LIST);

		// getAttribute gives an empty array rather than null when the attribute is missing, so the
		// length test is enough here.
		if(buffer.length == 0) {
			return result;
		}

		RecordWriter tree = new RecordWriter(buffer);
		tree.parseRecursively();

		for(int i = 0; i < tree.childCount(); i++) {
			RecordWriter t2 = tree.childAt(i);

			for(int j = 0; j < t2.childCount(); j++) {
				RecordWriter t3 = t2.childAt(j);

				// only entries tagged 0xA0 that hold another 0xA0 entry are read
				if(t3.tag != 0xA0) {
					continue;
				}

				t3 = t3.childAt(0);

				if(t3.tag != 0xA0) {
					continue;
				}

				for(int k = 0; k < t3.childCount(); k++) {
					result.add(ByteUtils.newStringDefault(t3.childAt(k).readContentAt(0)));
				}
			}
		}

		return result;
	}

	/**
	 * Returns the attributes, taking them from the entry on first use.
	 *
	 * @return the attributes, or <code>null</code> if there are none.
	 */
	public Vector getAttributes() {
		// The list is shared with the entry rather than copied, so setAttribute and setKeyUsage
		// change the entry's own attributes.
		if((this.attributes == null) && (this.entry != null)) {
			this.attributes = this.entry.attributes;
		}

		return this.attributes;
	}

	/**
	 * Obtains the encoded form of the entry.
	 *
	 * @return the encoded entry, or an empty array if there is no entry.
	 */
	public byte[] getEncoded() {
		if(this.entry == null) {
			return LineConstants.EMPTY_BYTES;
		}

		return this.entry.encoded;
	}

	/**
	 * Gets the type of the entry, as selected by the mode.
	 *
	 * @return the type, or the key password if there is no entry.
	 */
	public String getType() {
		if(this.entry == null) {
			return this.keyPassword;
		}
		if(this.mode == 1) {
			return this.entry.ecType;
		}
		return this.entry.type;
	}

	/**
	 * Sets up the fields, picks the key store for the given kind and loads the
	 * entry from it.
	 */
	public final void init(int storeKind, byte[] storeType, String subject, String keyPassword, byte[] keyData)
	{
		this.storeKind = storeKind;
		this.storeType = ByteUtils.copyOf(storeType);
		this.subject = subject;
		this.keyPassword = keyPassword;
		this.encodedKey = ByteUtils.copyOf(keyData);

		// the subject doubles as the alias
		this.alias = this.subject;

		// pick the store implementation for this kind of key store
		if((this.storeKind == 11) || (this.storeKind == 12)) {
			// Kinds 11 and 12 are tested first, so they never reach the ranged test below even
			// though both are 6 or more.
			this.store = new ArmoredFileReader();
		} else if((!this.relaxedFlag && BufferPool.providerEnabled) || (this.storeKind == 5) || (this.storeKind == 4)) {
			this.store = new KeyStoreCertSource();
		} else if(this.storeKind >= 6) {
			this.store = new PemKeyStore();
		} else if((this.storeKind == 3) || (this.storeKind == 2)) {
 			this.store = new Pkcs12CertificateStore(this.verifyChain);
		} else {
			throw new CodecException(271, StringDecoder.formatInts3(248, 25, 79));
		}

		this.store.setKeyEntry(this.storeKind, this.storeType, this.subject);

		// When an owner name is set the store is cast to PemKeyStore, so this path assumes a kind
		// that picked that store above; any other store throws a ClassCastException.
		if((this.ownerName != null) && (this.ownerName.length() > 0)) {
			this.entry = ((PemKeyStore)this.store).getEntry("", "", "",
					null, this.ownerName);
		} else {
			this.entry = this.store.unwrapKey(keyPassword, keyData);
		}

		// parse the store data unless disabled or the kind is 0, 1, 4 or 5
		if(this.enabled && (storeKind != 0) && (storeKind != 1) &&
				(storeKind != 4) && (storeKind != 5)) {
			this.parser = new PathBuilder();
			this.parser.loadFrom(storeType, subject);
			this.parser.selectByName(keyPassword);

			if(this.verifyChain && this.parser.hasState()) {
				Pkcs12KeyStore store = this.parser.currentEntry();
				Vector<String> keyData1 = store.keyData;
				if(store.lastError == null && keyData1.size() > 0) {
					store.lastError = new SessionState();
					ByteCodec.attach(store.lastError, keyData1.get(0));
				}
			}
		}
	}

	/**
	 * Parses the given name and stores it as the name attribute.
	 *
	 * @param entryName The name to store.
	 */
	public void setSubjectName(String entryName) {
		RecordBase parser = ByteCodec.parseTlv(entryName);
		setAttribute(Strings.ATTR_NAME, parser.encodeBytes());
	}

	/**
	 * Returns the key type of the entry.
	 *
	 * @return the key type, or an empty string if there is no entry.
	 */
	public String getKeyType() {
	    if(this.entry == null) {
	        return "";
	    }

	    return this.entry.keyType;
	}

	/**
	 * Returns the key type code. The store's own code is used; if it has none,
	 * the code is derived from the alias (0 when empty, 255 when unknown).
	 *
	 * @return the key type code, or 0 if there is no store.
	 */
	public int getKeyType2() {
	    if(this.store == null) {
	        return 0;
	    }

		// The assignment inside the condition stores the store's own code first; only when the
		// store also reports -1 is the alias consulted, and the result is then cached so later
		// calls skip both steps.
		if((this.keyTypeCache == -1) && ((this.keyTypeCache = this.store.getEntryCount()) == -1)) {
			String alias = getAlias();
			// A null or empty alias gives 0 and an unmatched alias gives 255, so every path leaves
			// the cache at something other than -1.
			if((alias != null) && (alias.length() != 0)) {
				if(alias.equals(TYPE_KIND_ONE)) {
					this.keyTypeCache = 1;
				} else if(alias.equals(TYPE_KIND_TWO)) {
					this.keyTypeCache = 2;
				} else if(alias.equals(TYPE_KIND_THREE)) {
					this.keyTypeCache = 3;
				} else if(alias.equals(TYPE_KIND_FOUR)) {
					this.keyTypeCache = 4;
				} else {
					this.keyTypeCache = 255;
				}
			} else {
				this.keyTypeCache = 0;
			}
		}

		return this.keyTypeCache;
	}

	/**
	 * Gets the private key from the store.
	 *
	 * @return the private key, or <code>null</code> if there is no store.
	 */
	public PrivateKey getPrivateKey() {
		if(this.store == null) {
			return null;
		}

		// this store kind needs the alias to read the key
		if(this.store instanceof KeyStoreCertSource) {
			((KeyStoreCertSource)this.store).password2 = this.alias;
		}

		return this.store.getPrivateKey(this.entry.alias);
	}

	/**
	 * Reads the name attribute as text.
	 *
	 * @return the name, or an empty string if the attribute is not set.
	 */
	public String getCommonName() {
		byte[] value = getAttribute(Strings.ATTR_NAME);

		if((value != null) && (value.length > 0)) {
			return ByteCodec.toText(value);
		}

		return "";
	}

	/**
	 * Returns the encoded key, building it from the encoded entry when it is
	 * empty. For store kinds 10 and 13 the encoded entry is used as is.
	 *
	 * @return the encoded key.
	 */
	public byte[] getCertBytes() {
		if((this.encodedKey == null) || (this.encodedKey.length == 0)) {
			byte[] temp = getEncoded();
			// Kinds 13 and 10 keep the raw encoding; other kinds wrap it in a signed block, and an
			// empty encoding leaves the key empty so the next call tries again.
			if((this.storeKind == 13) || (this.storeKind == 10)) {
				this.encodedKey = temp;
			} else if(temp.length > 0) {
				this.encodedKey = ByteUtils.buildSignedBlock(temp, StringDecoder.formatInts3(817,11,51));
			}
		}

		return this.encodedKey;
	}

	/**
	 * Reads the extra attribute and returns its parsed content.
	 *
	 * @return the content, or the attribute value as is when it is empty.
	 */
	public byte[] getExtension() {
		byte[] value = getAttribute(Strings.ATTR_EXTRA);

		if((value != null) && (value.length > 0)) {
			// A one-byte value is refused because it cannot hold a tag and a length.
			if(value.length <= 1) {
				throw new CodecException(StringDecoder.formatInts3(884, 35, 39));
			}

			RecordBase temp = new RawBlock();
			temp.parse(value);
			return temp.content;
		}

		return value;
	}

	/**
	 * Returns the attribute table of the store.
	 *
	 * @return the table, or an empty one if there is no store.
	 */
	public Hashtable getAttributeMap() {
		if(this.store == null) {
			return new Hashtable();
		}

		// The cast assumes a PemKeyStore; other stores throw a ClassCastException.
		return ((PemKeyStore)this.store).attributes;
	}

	/**
	 * Gets the algorithm name of the entry from the store.
	 *
	 * @return the algorithm name, or an empty string if there is no store.
	 */
	public String getKeyName() {
		if(this.store == null) {
			return "";
		}

		return this.store.getAlgorithmName(this.entry.alias);

	}

	/**
	 * Gets the issuer of the entry, as selected by the mode.
	 *
	 * @return the issuer, or an empty string if there is no entry.
	 */
	public String getIssuer() {
		if(this.entry == null) {
			return "";
		}

		if(this.mode == 1) {
			return this.entry.issuerEc;
		}

		return this.entry.issuer;
	}

	/**
	 * Retrieves the value (if any) for the specified attribute.
	 *
	 * @param key The name of the desired attribute.
	 *
	 * @return The contents of the specified attribute or
	 *         an empty array if there is no such attribute.
	 *
	 */
	public byte[] getAttribute(String key) {
		byte[] result = LineConstants.EMPTY_BYTES;

		if(this.attributes == null) {
			getAttributes();
		}

		if(this.attributes != null) {
			for(int i = 0; i < this.attributes.size(); i++) {
				TextPayload t = (TextPayload)this.attributes.elementAt(i);

				if(key.equals(t.text)) {
					return t.data;
				}
			}

			return result;
		}

		return result;
	}

	/**
	 * Gets the entries of the chain from the store.
	 *
	 * @return the entries, or <code>null</code> if there is no store.
	 */
	public Source[] getChain() {
		if(this.store == null) {
			return null;
		}

		try {
			return this.store.getEntries(this.entry.alias);
		} catch(Exception e) {
			throw new CodecException(274,
					StringDecoder.formatInts3(779, 38, 112) +
					CodecException.messageOf(e));
		}
	}

	/**
	 * Gets the issuer name of the current certificate in the store data.
	 *
	 * @return the issuer name, or an empty string if there is no current
	 *         certificate.
	 */
	public String getIssuerName() {
		PathBuilder parser = new PathBuilder();
		parser.loadFrom(this.storeType, this.subject);
		parser.selectByName(this.keyPassword);

		if(parser.currentCertificate() != null) {
			return ByteCodec.decodeName(parser.currentCertificate().params.primary.header.issuer.content);
		}

		return "";
	}

	/**
	 * Compares the current date with the validity dates of the entry.
	 *
	 * @return -1 before the start date, 1 after the end date, else 0.
	 */
	public int checkValidity() {
		// The current time is formatted and then parsed back, so it is compared at the same
		// precision as the entry dates.
		String currentDateString = new DateFormatter().format2(DateFormatter.alternateFormat5);
		Date currentDate = DateFormatter.parse(currentDateString);

		// Without an entry both dates are parsed from empty strings, so the result rests on how
		// the formatter treats empty input.
		Date validStart = DateFormatter.parse((this.entry == null) ? "" : this.entry.validFrom);
		Date validEnd = DateFormatter.parse((this.entry == null) ? "" : this.entry.validTo);

		if(currentDate.compareTo(validStart) < 0) {
			return -1;
		}

		if(currentDate.compareTo(validEnd) > 0) {
			return 1;
		}

		return 0;
	}

	/**
	 * Creates an instance from the given store data and initializes it.
	 *
	 * @param storeKind The kind of key store; 99 detects it from the data.
	 * @param storeType The store data.
	 * @param subject The subject handed to the store.
	 * @param keyPassword The key password.
	 * @param keyData The encoded key data.
	 */
	public Source(int storeKind, byte[] storeType, String subject, String keyPassword, byte[] keyData) {
		this();
		// Clears the flag that this() set, so instances made here reject setAttribute and
		// setKeyUsage.
		this.readOnly = false;

		// detect the store kind from the data
		if(storeKind == 99) {
			try {
				PathBuilder parser = new PathBuilder();
				parser.loadFrom(storeType, subject);
				storeKind = parser.matchIndex;

				// A store whose path is a root or a leaf switches the relaxed flag on, which
				// leaves init's second test false.
				if(parser.hasState() && (parser.buildCertPath().isPrivateKeyState() || parser.buildCertPath().isEcState())) {
					this.relaxedFlag = true;
				}
			} catch(Exception ignore) {
			}
		}

		// options are given one per line
		if(!ByteUtils.isNullOrEmpty("")) {
			String[] ds1 = ByteUtils.splitTokens("", "\n", true, false);

			for(int i = 0; i < ds1.length; i++) {
			    String line = ds1[i];

				// A trailing carriage return is cut so options split from CRLF text match their
				// keys.
				if(line.endsWith("\r")) {
					line = line.substring(0, line.length() - 1);
				}

				CommandRequest option = new CommandRequest(line);

				if(option.matchesKey(StringDecoder.formatInts3(137,13,12))) {
					option.asBoolean();
				}
				else if(option.matchesKey(StringDecoder.formatInts3(150,22,93))) {
					this.relaxedFlag = option.asBoolean();
				}
				else if(option.matchesKey(StringDecoder.formatInts3(172,8,122))) {
					this.mode = option.asInt();
				}
				else if(option.matchesKey(StringDecoder.formatInts3(180,15,117))) {
					this.enabled = option.asBoolean();
				}
				else if(option.matchesKey(StringDecoder.formatInts3(195,10,62))) {
					this.ownerName = option.value;
				}
				else if(option.matchesKey(StringDecoder.formatInts3(205,13,69))) {
					this.verifyChain = option.asBoolean();
				} else {
					// An unrecognised option key stops construction before init runs.
					throw new CodecException(202, MessageBuilder.appendTwo(new StringBuilder().append(
					StringDecoder.formatInts3(218,30,61)), option.key, "\"."));
				}
			}
		}

		init(storeKind, storeType, subject, keyPassword, keyData);
	}

	/**
	 * Gets the certificates of the parsed store data, together with those in
	 * the given data, as entries. Without parsed store data the chain from
	 * the store is returned.
	 *
	 * @param inputData Further certificate data; may be empty.
	 *
	 * @return the entries.
	 */
	public Source[] getCertificates(String inputData) {
		if(this.parser == null) {
			return getChain();
		}

		try {
			Vector temp0 = new Vector();
			Vector temp1 = this.parser.allCertificates();
			String temp2 = "";

			// encode each certificate as a block of text
			for(int i = 0; i < temp1.size(); i++) {
				// Each certificate is re-encoded as a text block and appended, and collectInto
				// later turns the whole string into entries.
				temp2 += ByteUtils.toStringUtf8(ByteUtils.buildSignedBlock(((CipherStreamWrapper)temp1.get(i)).params.encodeBytes(), StringDecoder.formatInts3(719, 11, 10)));
			}

			// add the certificates of the given data
			if(!ByteUtils.isNullOrEmpty(inputData)) {
				PathBuilder parser = new PathBuilder();
				parser.loadFrom(ByteUtils.getBytesAscii(inputData), "");
				temp1 = parser.allCertificates();

				for(int i = 0; i < temp1.size(); i++) {
					temp2 += ByteUtils.toStringUtf8(ByteUtils.buildSignedBlock(((CipherStreamWrapper)temp1.get(i)).params.encodeBytes(), StringDecoder.formatInts3(730, 11, 41)));
				}
			}

			ByteCodec.collectInto(this, temp2, temp0);
			return (Source[])temp0.toArray(new Source[0]);
		} catch(Exception e) {
			throw new CodecException(274, StringDecoder.formatInts3(741, 38, 73) + CodecException.messageOf(e));
		}

	}

	/**
	 * Creates an instance from store data given as a string.
	 *
	 * @param storeKind The kind of key store.
	 * @param storeName The store data.
	 * @param subject The subject handed to the store.
	 * @param keyPassword The key password.
	 */
	public Source(int storeKind, String storeName, String subject, String keyPassword) {
		this(storeKind, ByteUtils.getBytesAscii(storeName), subject, keyPassword, LineConstants.EMPTY_BYTES);
	}

	/**
	 * Creates an instance of store kind 9 from the given data.
	 *
	 * @param inputData The store data.
	 */
	public Source(byte[] inputData) {
		this(9, inputData, "", "*", LineConstants.EMPTY_BYTES);
	}

	/**
	 * Sets an attribute, replacing an existing value of the same name.
	 *
	 * @param key The name of the attribute.
	 * @param value The value; it is copied.
	 */
	public void setAttribute(String key, byte[] value) {
		if(!this.readOnly) {
			throw new CodecException(202,
				StringDecoder.formatInts3(919, 58, 14));
		}

		if(this.attributes == null) {
			getAttributes();
		}

		if(this.attributes != null) {
			for(int i = 0; i < this.attributes.size(); i++) {
				TextPayload t = (TextPayload)this.attributes.elementAt(i);

				if(key.equals(t.text)) {
					t.data = ByteUtils.copyOf(value);
					return;
				}
			}

			this.attributes.add(new TextPayload(key, ByteUtils.copyOf(value), false));
		}
	}

	/**
	 * Sets the key usage attribute, or removes it if the usage is not positive.
	 *
	 * @param usage The key usage.
	 */
	public void setKeyUsage(int usage) {
		if(!this.readOnly) {
			throw new CodecException(202, StringDecoder.formatInts3(1167, 58, 9));
		}

		if(usage > 0) {
			RecordBase temp = new TrailerSection();
			// The usage is packed into at most 2 bytes before being wrapped and saved.
			temp.content = ByteUtils.intToBytesLimited(usage, 2);
			setAttribute(Strings.ATTR_LEVEL, temp.encodeBytes());
		} else {
			if(this.attributes == null) {
				getAttributes();
			}
			if(this.attributes != null) {
				// Only the first entry with this name is removed; one more with the same name
				// would stay.
				for(int i = 0; i < this.attributes.size(); i++) {
					TextPayload t = (TextPayload)this.attributes.elementAt(i);
	
					if(Strings.ATTR_LEVEL.equals(t.text)) {
						this.attributes.removeElementAt(i);
						return;
					}
				}
			}
		}
	}

	/**
	 * Sets the certificate information for this instance.
	 * @param cert The certificate.
	 */
	public void setCertificate(X509Certificate cert) {
		if(this.store == null) {
			this.store = new KeyStoreCertSource();
		}
		this.store.setCertificate(cert);
		// The subject DN stands in for the key password when the entry is unwrapped, with empty
		// key data.
		this.entry = this.store.unwrapKey(cert.getSubjectDN().getName(), LineConstants.EMPTY_BYTES);
	}
}
