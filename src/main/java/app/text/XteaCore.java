/*
 * Static helpers for big-endian int packing and for one XTEA block encryption. The encryption
 * works in place on the first 8 bytes of an array with a four-word key.
 */
package app.text;

public class XteaCore extends SchemeBase{

  public XteaCore()
   {
   }

 public static int readInt(byte[] buf, int off) {
   // Each shifted byte is masked, so sign extension of a negative byte cannot spill into the
   // higher bits.
   return ((buf[off] << 24) & 0xff000000) |
     ((buf[off + 1] << 16) & 0x00ff0000) |
     ((buf[off + 2] << 8) & 0x0000ff00) |
     (buf[off + 3] & 0x000000ff);
 }

 public static void writeInt(int val, byte[] buf, int off) {
   buf[off] = (byte)(val >>> 24);
   buf[off + 1] = (byte)(val >>> 16);
   buf[off + 2] = (byte)(val >>> 8);
   buf[off + 3] = (byte)val;
 }

 public static void readWords(byte[] input, int[] v)
   {
   // 16 / 4 reads four words from the first 16 bytes of input into v.
   for (int i = 0; i < 16 / 4; ++i)
     v[i] = readInt(input, i * 4);
   }

 public static void xteaBlock(byte[] b, int[] K, int cycles, int offset)
   {
   int v0 = readInt( b, 0 ), v1 = readInt( b, 4 );
   // delta is added to sum once per round. The key word is picked by sum & 3 before the add and by
   // (sum >>> 11) & 3 after it.
   int delta = 0x9E3779B9, sum;


   if (offset==0)
     {
       sum = 0;
       for (int i = 0; i < cycles; i++)
         {
         v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (K[sum & 3] + sum);
         sum += delta;
         v1 += (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (K[(sum >>> 11) & 3] + sum);
         }
     }
   else
     {
      sum = 0;
      for (int i = 0; i < cycles; i++)
        {
        // Java binds >>> and + before ^, so v1 >>> 5 and sum + K[...] are each evaluated before
        // the XOR.
        v0 += (((v1 << 4) ^ v1 >>> 5) + v1) ^ sum + K[sum & 3];
        sum += delta;
        v1 += (((v0 << 4) ^ v0 >>> 5) + v0) ^ sum + K[(sum >>> 11) & 3];
        }
     }
   writeInt( v0, b, 0 );
   writeInt( v1, b, 4 );
 }//End of xteaBlock

}
