/*
 * Maps algorithm names to handler objects. The constructor fills five public name lists. Each
 * lookup lowercases the requested name and tests it against one list or a few fixed names. It then
 * either returns a new handler built from the lowercased name or throws CodecException2 with a
 * message built around the name as passed in. openWriter shares openCursor's rules, and getName
 * reports NAME.
 */
package app.text;

import java.util.List;
import java.util.Vector;

@SuppressWarnings("all")
public class ServiceCatalog extends FactoryBase
{
    /**
     * The lists are public and mutable, so entries added or removed after construction change what
     * the lookups accept. Vector's contains compares with equals, so an entry matches only if it
     * equals the lowercased input exactly.
     */
    public List	cipherNames;
    public List	digestNames;
    public List	macNames;
    public List	signatureNames;
    public List	algorithmNames;

    /**
     * NAME is what getName returns, and PROVIDER is passed to ProviderCipherSpec, AesCipher and
     * DigestHash. Both are computed once, when the class initializes.
     */
    public static final String NAME			= ErrorMessages.formatInts( 2571, 42, 14);
    public static final String PROVIDER		= ErrorMessages.formatInts( 2613,  6, 108);

    /**
     * Constructs a new {@code ServiceCatalog}.
     */
    public ServiceCatalog() {
        algorithmNames		= new Vector();
        cipherNames			= new Vector();
        digestNames			= new Vector();
        macNames			= new Vector();
        signatureNames		= new Vector();

        algorithmNames.add(		ErrorMessages.formatInts( 2619,  3, 127));
        algorithmNames.add(		ErrorMessages.formatInts( 2622,  5,  75));
        algorithmNames.add(		ErrorMessages.formatInts( 2627,  3,  73));
        cipherNames.add(		ErrorMessages.formatInts( 2630,  4,  64));
        cipherNames.add(		ErrorMessages.formatInts( 2634,  6,  79));
        cipherNames.add(		ErrorMessages.formatInts( 2640,  7,  53));
        cipherNames.add(		ErrorMessages.formatInts( 2647,  6,  29));
        cipherNames.add(		ErrorMessages.formatInts( 2653,  7,   2));
        cipherNames.add(		ErrorMessages.formatInts( 2660,  6,  84));
        cipherNames.add(		ErrorMessages.formatInts( 2666,  7,  14));
        cipherNames.add(		ErrorMessages.formatInts( 2673,  6,  78));
        cipherNames.add(		ErrorMessages.formatInts( 2679,  7, 117));
        digestNames.add(		ErrorMessages.formatInts( 2686,  8,  77));
        digestNames.add(		ErrorMessages.formatInts( 2694, 10, 114));
        digestNames.add(		ErrorMessages.formatInts( 2704, 10,  65));
        digestNames.add(		ErrorMessages.formatInts( 2714, 10, 124));
        digestNames.add(		ErrorMessages.formatInts( 2724, 10,  99));
        macNames.add(			ErrorMessages.formatInts( 2734,  7, 109));
        macNames.add(			ErrorMessages.formatInts( 2741, 10,   7));
        signatureNames.add(		ErrorMessages.formatInts( 2751,  3,  75));
        signatureNames.add(		ErrorMessages.formatInts( 2754,  7,   4));
        signatureNames.add(		ErrorMessages.formatInts( 2761,  4,  29));
        signatureNames.add(		ErrorMessages.formatInts( 2765,  9,   6));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public Factory openStream(String name) throws CodecException2 {
        // A null name fails here with NullPointerException before any match is tried.
        String lowerName = name.toLowerCase();

        // The first group of names maps to ProviderCipherSpec and the second to AesCipher. Both are
        // given PROVIDER.
        if (lowerName.equals( ErrorMessages.formatInts( 3074,  3, 121)) || 
			lowerName.equals( ErrorMessages.formatInts( 3077,  4,  18)) ||
			lowerName.equals( ErrorMessages.formatInts( 3081,  9, 125))) {
		   return(new ProviderCipherSpec(lowerName, PROVIDER));
		}
        if (lowerName.equals( ErrorMessages.formatInts( 3090,  7, 102)) || 
			lowerName.equals( ErrorMessages.formatInts( 3097,  6,   3)) ||
			lowerName.equals( ErrorMessages.formatInts( 3103,  7,  54))) {
		   return(new AesCipher(lowerName, PROVIDER));
		}
        // The message is built from the caller's name unchanged, not its lowercased form, so the
        // error shows the spelling that was requested.
        throw(new CodecException2(MessageBuilder.appendFormatted( 3149, 16,  82, 
		   MessageBuilder.appendFormattedThen( 3110, 39,   7, 
		   new StringBuilder(), name))));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return(NAME);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public Factory3 openIndex(String name) throws CodecException2 {
        String lowerName = name.toLowerCase();
        // Only names held in digestNames produce an HmacDigest.
        if (digestNames.contains(lowerName)) return(new HmacDigest(lowerName));
        throw(new CodecException2(MessageBuilder.appendFormatted( 2989, 16, 121, 
		   MessageBuilder.appendFormattedThen( 2949, 40,  18, 
		   new StringBuilder(), name))));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public CharsetSpec openTable(String name) throws CodecException2 {
        String lowerName = name.toLowerCase();
        // One fixed name is rewritten to another before the list test. Callers may therefore use
        // either spelling, provided the second is in macNames.
        if (lowerName.equals( ErrorMessages.formatInts( 3005,  3, 117)))lowerName = ErrorMessages.formatInts( 3008,  7,  47);
        if (macNames.contains(lowerName)) return(new RandomBytes(lowerName));
        throw(new CodecException2(MessageBuilder.appendFormatted( 3058, 16,  12, 
		   MessageBuilder.appendFormattedThen( 3015, 43, 106, 
		   new StringBuilder(), name))));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public Factory2 openCursor(String name) throws CodecException2 {
        String lowerName = name.toLowerCase();
        // The cipherNames test comes first, so the two names checked next reach their own message
        // only if they are not in that list.
        if (cipherNames.contains(lowerName)) return(new DigestHash(lowerName, PROVIDER));
        if (lowerName.equals( ErrorMessages.formatInts( 2834,  3,  80)) || lowerName.equals( ErrorMessages.formatInts( 2837,  3,  59))) {
		   // These two names get a message built from different pieces than the general failure
		   // below, though both throw CodecException2.
		   throw(new CodecException2(MessageBuilder.appendFormatted( 2856, 43,  34, 
			   MessageBuilder.appendFormattedThen( 2840, 16,  44, 
			   new StringBuilder(), name))));
		}
        throw(new CodecException2(MessageBuilder.appendFormatted( 2933, 16,  26, 
		   MessageBuilder.appendFormattedThen( 2899, 34,   7, 
		   new StringBuilder(), name))));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public Factory2 openWriter(String name) throws CodecException2 {
        // Writers and cursors accept exactly the same names and return the same kind of object.
        return(openCursor(name));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public BaseOptions resolveEntry(String name) throws CodecException2 {
        String lowerName = name.toLowerCase();
        // One fixed name is accepted alongside algorithmNames without being stored in that list,
        // so changing the list never affects whether that name resolves.
        if (algorithmNames.contains(lowerName) || lowerName.equals( ErrorMessages.formatInts( 2774,  4, 105))) {
		   return(new AsymmetricKeyHandler(lowerName));
		}
        throw(new CodecException2(MessageBuilder.appendFormatted( 2818, 16,  13, 
		   MessageBuilder.appendFormattedThen( 2778, 40,  25, 
		   new StringBuilder(), name))));
    }
}
