/*
 * CodecBase whose writeAt and read methods move a long of size bytes at pos in a buffer through
 * Base64Codec helpers.
 */
package app.text;

public
class
  LongWordAccessor
   extends
    app.text.CodecBase
 {
 public LongWordAccessor()
   {
   }

 public void writeAt( long value, byte[] buf, int pos, int size )
   {
	 app.text.Base64Codec.writeLongLE( value, buf, pos, size );
   }

 public long read( byte[] buf, int pos, int size )
   {
	   return app.text.Base64Codec.readUnsignedBE( buf, pos, size );
   }

 }
