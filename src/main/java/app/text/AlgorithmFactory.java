/*
 * Maps an algorithm name to a new object for each of five kinds of request, checking it against
 * fixed strings or against the sets extensions, prefixes, ports, suffixes and keywords inherited
 * from SchemeRegistry. All lookups except resolveEntry lower-case the name first. An unknown name
 * ends in a CodecException2 whose message embeds the name as the caller passed it. openWriter
 * reuses openCursor.
 */
package app.text;

/**
 * Built-in scheme registry that creates algorithm objects by name.
 */
public class AlgorithmFactory extends SchemeRegistry {
	/**
	 * Returned by getName.
	 */
	public static final String NAME = ErrorMessages.formatInts(2170, 41, 92);

	@Override
	public Factory openStream(String algorithm)
			throws CodecException2 {

		String lower = algorithm.toLowerCase();

		// Two fixed names, compared after lower-casing, yield an AesCipher; any other name must
		// appear in extensions exactly as passed, since that check uses the original casing.
		if(lower.equals(ErrorMessages.formatInts(2503, 7, 114))
				|| lower.equals(ErrorMessages.formatInts(2510, 6, 29))) {
			return new AesCipher(lower, null);
		}
		else if(extensions.contains(algorithm)) {
			return new ProviderCipherSpec(lower, null);
		}
		else
			throw new CodecException2(MessageBuilder.appendFormatted(2555, 16, 55, MessageBuilder.appendFormattedThen(2516, 39, 56, new StringBuilder(), algorithm)));
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public BaseOptions resolveEntry(String algorithm)
			throws CodecException2 {

		// Case-sensitive: the name is matched as given against prefixes and two fixed names, with
		// no lower-casing.
		if(prefixes.contains(algorithm) || algorithm.equals(ErrorMessages.formatInts(2211, 4, 19)) || algorithm.equals(ErrorMessages.formatInts(2215, 5, 94)))
		{
			return new AsymmetricKeyHandler(algorithm);
		}
		else
			throw new CodecException2(MessageBuilder.appendFormatted(2260, 16, 42, MessageBuilder.appendFormattedThen(2220, 40, 31, new StringBuilder(), algorithm)));
	}

	@Override
	public Factory3 openIndex(String algorithm) throws CodecException2 {

		String lower = algorithm.toLowerCase();

		if(ports.contains(lower)) {
			return new HmacDigest(lower);
		}
		else
			throw new CodecException2(MessageBuilder.appendFormatted(2418, 16, 80, MessageBuilder.appendFormattedThen(2378, 40, 110, new StringBuilder(), algorithm)));
	}

	@Override
	public CharsetSpec openTable(String algorithm) throws CodecException2 {

		String lower = algorithm.toLowerCase();

		// One alias is rewritten before the suffixes check, so it succeeds only if its replacement
		// is listed.
		if(lower.equals(ErrorMessages.formatInts(2434, 3, 50)))
			lower = ErrorMessages.formatInts(2437, 7, 12);

		if(suffixes.contains(lower)) {
			return new RandomBytes(lower);
		}
		else
			throw new CodecException2(MessageBuilder.appendFormatted(2487, 16, 35, MessageBuilder.appendFormattedThen(2444, 43, 114, new StringBuilder(), algorithm)));
	}

	@Override
	public Factory2 openCursor(String algorithm) throws CodecException2 {

		String lower = algorithm.toLowerCase();

		// Membership is tested on the incoming lower-cased name before the renaming below, so only
		// that name must be in keywords, not the rewritten one.
		if(!keywords.contains(lower))
			throw new CodecException2(MessageBuilder.appendFormatted(2362, 16, 9, MessageBuilder.appendFormattedThen(2328, 34, 8, new StringBuilder(), algorithm)));

		// Four names are each rewritten to another form; other accepted names reach DigestHash
		// unchanged.
		if(ErrorMessages.formatInts(2276, 6, 100).equals(lower))
			lower = ErrorMessages.formatInts(2282, 7, 92);
		else if(ErrorMessages.formatInts(2289, 6, 110).equals(lower))
			lower = ErrorMessages.formatInts(2295, 7, 120);
		else if(ErrorMessages.formatInts(2302, 6, 73).equals(lower))
			lower = ErrorMessages.formatInts(2308, 7, 38);
		else if(ErrorMessages.formatInts(2315, 6, 17).equals(lower))
			lower = ErrorMessages.formatInts(2321, 7, 123);

		return new DigestHash(lower, null);
	}

	@Override
	public Factory2 openWriter(String formatName) throws CodecException2 {
		// Shares openCursor's lookup and errors.
		return openCursor(formatName);
	}
}
