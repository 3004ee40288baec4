/*
 * Blowfish-style block cipher with an 18-entry P array and four 256-entry S-boxes, filled once by
 * BlowfishCore in the constructor. processBlock transforms the 8-byte block in the inherited
 * counter buffer in place. Modes 3 and 4 hand the block to BlowfishCore.cryptBlock, and every
 * other mode runs the rounds inline from P[17] down to P[0].
 */
package app.text;

import nts.BaseCipher;

public class BlowfishCipher extends BaseCipher {
   public int[] pArray;
   public int[] sBox0;
   public int[] sBox1;
   public int[] sBox2;
   public int[] sBox3;

   public BlowfishCipher(byte[] key, byte[] iv, int blockMode, int paddingType, int mode) {
      super(iv, 8, 8, blockMode, paddingType, mode);
      this.pArray = new int[18];
      this.sBox0 = new int[256];
      this.sBox1 = new int[256];
      this.sBox2 = new int[256];
      this.sBox3 = new int[256];
      // initTables must run before expandKey, which works on the same arrays; initialized is set
      // only after both finish.
      BlowfishCore.initTables(this.pArray, this.sBox0, this.sBox1, this.sBox2, this.sBox3);
      BlowfishCore.expandKey(key, null, this.pArray, this.sBox0, this.sBox1, this.sBox2, this.sBox3);
      this.initialized = true;
   }

   @Override
   public void processBlock() throws Exception {
      if (this.mode == 4 || this.mode == 3) {
         BlowfishCore.cryptBlock(this.counter, this.pArray, this.sBox0, this.sBox1, this.sBox2, this.sBox3);
      } else {
         int[] P = this.pArray;
         int[] S0 = this.sBox0;
         int[] S1 = this.sBox1;
         int[] S2 = this.sBox2;
         int[] S3 = this.sBox3;
         int[] leftRef = new int[]{BlowfishCore.readWord(this.counter, 0)};
         int[] rightRef = new int[]{BlowfishCore.readWord(this.counter, 4)};
         leftRef[0] ^= P[17];

         // n takes 16, 14, ..., 2, so the rounds get indices 16 down to 1, between P[17] before
         // the loop and P[0] after it.
         for(int n = 16; n > 0; n -= 2) {
            rightRef[0] = BlowfishCore.round(P, S0, S1, S2, S3, rightRef[0], leftRef[0], n);
            leftRef[0] = BlowfishCore.round(P, S0, S1, S2, S3, leftRef[0], rightRef[0], n - 1);
         }

         // Undoes the last round's swap and applies P[0] to the word that becomes the left half.
         int left = rightRef[0] ^ P[0];
         int right = leftRef[0];
         leftRef[0] = left;
         rightRef[0] = right;
         BlowfishCore.writeWord(leftRef[0], this.counter, 0);
         BlowfishCore.writeWord(rightRef[0], this.counter, 4);
      }
   }
}
