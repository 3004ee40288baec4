/*
 * Encrypts or decrypts data with AES in XTS mode over 512-byte sectors. The key is split in half:
 * the first half keys the data blocks and the second keys the tweak, which is the encrypted sector
 * number and is doubled after each block. processBytes handles only whole 16-byte blocks, while
 * finish handles the rest with ciphertext stealing for a trailing partial block, so finish comes
 * last. sectorNumber, sectorBlocks and tweak persist across calls, and the tweak is first derived
 * from sectorNumber on the first call.
 */
package app.text;

import nts.ErrorText;

public class XtsCipher implements Cipher2 {
  public long sectorNumber;
  public int[] dataKeySchedule;
  public int rounds;
  public int[] tweakKeySchedule;
  public byte[] tweak;
  public byte[] block;
  public int sectorSize;
  public int sectorBlocks;
  public boolean encrypt;

  public XtsCipher(byte[] keyBytes, boolean encrypt) {
    this.dataKeySchedule = new int[64];
    this.rounds = 10;
    this.tweakKeySchedule = null;
    this.tweak = null;
    this.block = null;
    this.sectorSize = 512;
    this.encrypt = encrypt;
    int half = keyBytes.length / 2;
    this.tweakKeySchedule = new int[64];
    int[] dummy = new int[64];
    this.block = new byte[16];
    // The tweak schedule always takes the same slot as the encrypting data key, because
    // computeTweak only ever encrypts.
    if (encrypt) {
      this.rounds = AesCore.expandKey(keyBytes, 0, half, this.dataKeySchedule, dummy);
    } else {
      this.rounds = AesCore.expandKey(keyBytes, 0, half, dummy, this.dataKeySchedule);
    }
    AesCore.expandKey(keyBytes, half, half, this.tweakKeySchedule, dummy);
  }

  public final void processBlock() {
    if (this.encrypt) {
      AesCore.encryptBlock(this.block, this.dataKeySchedule, this.rounds);
    } else {
      AesCore.decryptBlock(this.block, this.dataKeySchedule, this.rounds);
    }
  }

  @Override
  public int processBytes(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception {
    // Rounds down to whole blocks: 40 bytes processes 32 and returns 32, leaving the other 8 to be
    // passed to finish.
    int aligned = inLength / 16 * 16;
    cryptSectors(input, inOffset, aligned, output, outOffset, false);
    return aligned;
  }

  public final void computeTweak() {
    // Writes sectorNumber into the tweak buffer and encrypts it with the tweak key, giving the
    // tweak for the sector's first block.
    Base64Codec.writeLongLE(this.sectorNumber, this.tweak, 0, 16);
    AesCore.encryptBlock(this.tweak, this.tweakKeySchedule, this.rounds);
  }

  // Multiplies the tweak by x in GF(2^128), little-endian byte order.
  public final void doubleTweak() {
    int carry = 0;
    for (int i = 0; i < 16; i++) {
      // Byte 0 is least significant, and the top bit of each byte carries into the next, so 0x80
      // in byte 3 becomes 0x01 in byte 4.
      int newShift = this.tweak[i] >> 7 & 1;
      this.tweak[i] = (byte)(((this.tweak[i] << 1) + carry) & 255);
      carry = newShift;
    }
    // A bit carried out of byte 15 is folded back into byte 0 with the field's reduction constant
    // 135.
    if (carry != 0) {
      this.tweak[0] = (byte)(this.tweak[0] ^ (byte)135);
    }
  }

  @Override
  public boolean isDone() {
    return true;
  }

  @Override
  public byte[] finish(byte[] data, int offset, int length) throws Exception {
    byte[] output = new byte[length];
    cryptSectors(data, offset, length, output, 0, true);
    return output;
  }

  public final void cryptSectors(byte[] input, int inOffset, int inLength, byte[] output, int outOffset, boolean isFinal) throws CodecException2 {
    if (inLength == 0) return;
    // Fewer than 16 bytes are rejected even in finish, since stealing needs at least one full
    // block.
    if (inLength < 16) throw new CodecException2(ErrorText.xorDecode("", 0, 14, 0));
    int fullBlocks = inLength / 16;
    int remainder = inLength % 16;
    if (!isFinal && remainder > 0) throw new CodecException2(ErrorText.xorDecode("", 14, 14, 40));
    // With a partial tail, the last full block is held back for stealing: 40 bytes gives
    // fullBlocks 1 and remainder 8, and the stealing step then consumes 16 plus 8 bytes.
    if (remainder != 0) fullBlocks--;
    if (this.tweak == null) {
      this.tweak = new byte[16];
      computeTweak();
    }
    int blockIndex;
    for (blockIndex = 0; blockIndex < fullBlocks && inLength > 0; inLength -= 16, inOffset += 16, outOffset += 16, blockIndex++, this.sectorBlocks++) {
      System.arraycopy(input, inOffset, this.block, 0, 16);
      // A 512-byte sector is 32 blocks; before the 33rd block the counter resets and a fresh tweak
      // for the next sector number replaces the doubled one.
      if (this.sectorBlocks == this.sectorSize / 16) {
        this.sectorBlocks = 0;
        this.sectorNumber++;
        computeTweak();
      }
      // The tweak is XORed in both before and after the block cipher.
      for (int i = 0; i < 16; i++) {
        this.block[i] = (byte)(this.block[i] ^ this.tweak[i]);
      }
      processBlock();
      for (int i = 0; i < 16; i++) {
        this.block[i] = (byte)(this.block[i] ^ this.tweak[i]);
      }
      doubleTweak();
      System.arraycopy(this.block, 0, output, outOffset, 16);
    }
    // Checked again so that stealing which starts on a sector boundary uses the new sector's
    // tweak.
    if (this.sectorBlocks == this.sectorSize / 16) {
      this.sectorBlocks = 0;
      this.sectorNumber++;
      computeTweak();
    }
    // Ciphertext stealing for a trailing partial block.
    if (remainder > 0) {
      byte[] tmp = new byte[16];
      // Decryption must undo the last full block with the later tweak and the combined block with
      // the earlier one, so the current tweak is saved, then doubled, and restored before the
      // second step.
      if (!this.encrypt) {
        System.arraycopy(this.tweak, 0, tmp, 0, 16);
        doubleTweak();
      }
      System.arraycopy(input, inOffset, this.block, 0, 16);
      inOffset += 16;
      for (int i = 0; i < 16; i++) {
        this.block[i] = (byte)(this.block[i] ^ this.tweak[i]);
      }
      processBlock();
      for (int i = 0; i < 16; i++) {
        this.block[i] = (byte)(this.block[i] ^ this.tweak[i]);
      }
      if (this.encrypt) {
        doubleTweak();
      }
      // The first remainder bytes of the processed block become the short final output, and the
      // block's remaining bytes are kept and joined with the last input bytes to form the block
      // processed next.
      byte[] partial = new byte[remainder];
      System.arraycopy(this.block, 0, partial, 0, remainder);
      System.arraycopy(input, inOffset, this.block, 0, remainder);
      if (!this.encrypt) {
        System.arraycopy(tmp, 0, this.tweak, 0, 16);
      }
      for (int i = 0; i < 16; i++) {
        this.block[i] = (byte)(this.block[i] ^ this.tweak[i]);
      }
      processBlock();
      for (int i = 0; i < 16; i++) {
        this.block[i] = (byte)(this.block[i] ^ this.tweak[i]);
      }
      // The combined block is written first and the short piece after it, the reverse of their
      // order in the input.
      System.arraycopy(this.block, 0, output, outOffset, 16);
      System.arraycopy(partial, 0, output, outOffset + 16, remainder);
    }
  }
}
