/*
 * Builds a SessionState from the subjectPublicKeyInfo of a TaggedDecoder's primary header. One
 * constructor first parses raw bytes into a new decoder; the other uses a decoder the caller
 * already parsed. Both call ByteCodec.setup only after params holds the decoder.
 */
package app.text;

public class CipherStreamWrapper 
{
    public TaggedDecoder   params  = null;
    public SessionState         cipher  = null;

//******************************************************************************************************

    public CipherStreamWrapper(byte[] bytes)
    {
        params  = new TaggedDecoder();
        cipher  = new SessionState();

        params.parse(bytes);
        ByteCodec.setup(cipher, params.primary.header.subjectPublicKeyInfo);
    }

//******************************************************************************************************

    public CipherStreamWrapper(TaggedDecoder obj)
    {
        cipher  = new SessionState();
        params  = obj;

        ByteCodec.setup(cipher, params.primary.header.subjectPublicKeyInfo);
    }
    
//******************************************************************************************************
}
