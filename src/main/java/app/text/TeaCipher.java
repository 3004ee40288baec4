/*
 * Runs TEA on the 8-byte block held in counter: modes 3 and 4 encrypt it through TeaCore, every
 * other mode decrypts it in place. The constructor loads the key into four ints and takes the
 * round count from its blocks argument.
 */
package app.text;

import nts.BaseCipher;

public class TeaCipher extends  BaseCipher {
    public int[]    key= new int[4];
    public int rounds=32;

    public TeaCipher(byte[] key, byte[] iv, int noPad, int mode,int blocks,int pad){
        super(iv,8,8,noPad,mode,pad);
        TeaCore.readKey(key, this.key);
        this.rounds=blocks;
        initialized=true;
    }

    @Override
    public void processBlock() throws Exception {
        if (mode != 4 && mode != 3){
            // TEA decryption of one 8-byte block
            byte[] input= counter;
            int[] k = key;
            int n = rounds;
            int sum;
            // The start sum is rounds times 0x9E3779B9 in wrapping int arithmetic; for 32 rounds
            // that is 0xC6EF3720, and each round subtracts the constant back toward zero.
            if (n == 32) {
                sum = 0xC6EF3720;
            } else {
                sum = n * 0x9E3779B9;
            }
            int v0 = TeaCore.readInt(input, 0);
            int v1 = TeaCore.readInt(input, 4);
            for (int i = 0; i < n; i++)
            {
                v1 -= ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
                v0 -= ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
                sum -= 0x9E3779B9;
            }
            TeaCore.writeInt(v0, input, 0);
            TeaCore.writeInt(v1, input, 4);
        }else{
            TeaCore.encryptBlock(counter, key, rounds);
        }
    }
}
