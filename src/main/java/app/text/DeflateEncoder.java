/*
 * Buffers up to 16384 literal and match symbols for one DEFLATE block while counting how often
 * each literal/length code and distance code occurs, then writes them as a dynamic Huffman block.
 * Callers feed addLiteral and addMatch until either returns true, then call writeBlock, then call
 * reset before the next block. window holds either a literal byte or a match length minus 3.
 * matchDistances holds the distance at the same index, with 0 marking a literal.
 */
package app.text;

public
class
  DeflateEncoder
 {
 /**
  * Filled with the fixed DEFLATE order in which the code-length code lengths are sent.
  */
 public byte[] codeLengthOrder = new byte[19] ;
 public TokenEncoder literalTree;         // 按 DEFLATE 规格生成的 Huffman 文字树
 public TokenEncoder distanceTree;        // 按 DEFLATE 规格生成的 Huffman 距离树
 public CodeTree codeLengthTree;    // 按 DEFLATE 规格生成的 Huffman 码长树

 public byte[] window;              // 滑动窗口
 public short[] matchDistances;      // 滑动窗口中记录距离的位置,0表示这是字面量
 public int windowPos;               // 当前处理数据在滑动窗口中的位置

 public DeflateEncoder()
 {
   this.codeLengthOrder[0] = (byte) 16;
   this.codeLengthOrder[1] = (byte) 17;
   this.codeLengthOrder[2] = (byte) 18;
   this.codeLengthOrder[3] = (byte) 0;
   this.codeLengthOrder[4] = (byte) 8;
   this.codeLengthOrder[5] = (byte) 7;
   this.codeLengthOrder[6] = (byte) 9;
   this.codeLengthOrder[7] = (byte) 6;
   this.codeLengthOrder[8] = (byte) 10;
   this.codeLengthOrder[9] = (byte) 5;
   this.codeLengthOrder[10] = (byte) 11;
   this.codeLengthOrder[11] = (byte) 4;
   this.codeLengthOrder[12] = (byte) 12;
   this.codeLengthOrder[13] = (byte) 3;
   this.codeLengthOrder[14] = (byte) 13;
   this.codeLengthOrder[15] = (byte) 2;
   this.codeLengthOrder[16] = (byte) 14;
   this.codeLengthOrder[17] = (byte) 1;
   this.codeLengthOrder[18] = (byte) 15;

   this.literalTree = new app.text.TokenEncoder(286, 15);
   this.distanceTree = new app.text.TokenEncoder(30, 15);
   this.codeLengthTree = new app.text.CodeTree(19, 7);
   this.window = new byte[16384];
   this.matchDistances = new short[16384];
   this.windowPos = 0;
 }

 public void reset() {
   this.literalTree = new app.text.TokenEncoder(286, 15);
   this.distanceTree = new app.text.TokenEncoder(30, 15);
   this.codeLengthTree = new app.text.CodeTree(19, 7);
   for (int i = 0; i < 16384; i++) {
     this.window[i] = (byte) 0;
     this.matchDistances[i] = (short) 0;
   }
   this.windowPos = 0;
 }

 public boolean addLiteral(int literal) {
   this.window[this.windowPos] = (byte) literal;
   this.matchDistances[this.windowPos] = (short) 0;
   this.windowPos++;
   app.text.TokenEncoder tokenEncoder = this.literalTree;
   // 更新字面量的频率
   short[] iArr = tokenEncoder.frequencies;
   iArr[literal]++;
   // A true result means the buffer is full, and any further add before reset would index past the
   // arrays. At most 16384 symbols plus one end-of-block go into a block, so each count fits in a
   // short.
   return this.windowPos == 16384;
 }

 public boolean addMatch(int matchLen, int matchDist) {
   // Lengths 3 to 258 are stored as 0 to 255 so they fit in one byte. matchDist must be at least
   // 1, because 0 would read back as a literal. Distances above 32767 turn negative in the short,
   // and the mask in writeBlock restores them.
   this.window[this.windowPos] = (byte) (matchLen - 3);
   this.matchDistances[this.windowPos] = (short) matchDist;
   this.windowPos++;
   // 更新长度码的频率
   short[] iArr = this.literalTree.frequencies;
   int lengthCode = lengthCode(matchLen - 3);
   iArr[lengthCode]++;
   // 更新距离码的频率
   short[] iArr2 = this.distanceTree.frequencies;
   int log2Bucket = log2Bucket(matchDist);
   iArr2[log2Bucket]++;
   return this.windowPos == 16384;
 }

 public void writeBlock(app.text.InputSource output, boolean isLast) throws CodecException {
   int i;

   // 将 EOF 符号的频率 +1
   ++this.literalTree.frequencies[256];

   // 生成编码
   this.literalTree.buildCodes();
   this.distanceTree.buildCodes();
   this.literalTree.tokenize();
   this.distanceTree.tokenize();

   // 统计码长信息的频率
   this.literalTree.tallyFrequencies(this.codeLengthTree);
   this.distanceTree.tallyFrequencies(this.codeLengthTree);

   // 根据统计得到的码长信息的频率，生成码长 Huffman 码
   this.codeLengthTree.buildCodes();

   // 从末尾向前找到最后一个非零码长，确定要写出的码长码个数
   int bitlen = 4;
   // Finds the last nonzero entry in sending order. For example, if position 9 is the last nonzero
   // one, bitlen becomes 10 and the loop stops. At least 4 lengths are always sent.
   for (i = 18; i > bitlen; i--) {
     if (this.codeLengthTree.codeLengths[this.codeLengthOrder[i]] != 0) {
       bitlen = i + 1;
     }
   }

   // 主要分两部分，
   // 先写块头和码长信息
   // 后面字面量和距离编码

   output.writeBits(isLast ? 1 : 0, 1);// 写入是否为最后一块

   // 用动态码，所以写 2，固定码是 1
   output.writeBits(2, 2);// 写入 2 位代表当前采取的是 dynamic Huffman code

   // 字面量/EOF/长度 码的个数 - 257
   output.writeBits(this.literalTree.countCodes() - 257, 5);

   // 距离码的个数 - 1
   output.writeBits(this.distanceTree.countCodes() - 1, 5);

   // 码长码的个数 - 4
   output.writeBits(bitlen - 4, 4);
   for (i = 0; i < bitlen; i++) {
     output.writeBits(this.codeLengthTree.codeLengths[this.codeLengthOrder[i]], 3);// 写码长
   }

   // Both code-length sequences must follow the header before any symbol is written. Setting
   // encoder to output afterwards sends the symbol codes to the same stream.
   this.literalTree.writeTo(output, this.codeLengthTree);
   this.distanceTree.writeTo(output, this.codeLengthTree);

   // 之后的符号直接写到 output
   this.literalTree.encoder = output;
   this.distanceTree.encoder = output;

   int lengthCode2;
   int logValue2;
   int extra;

   for (i = 0; i < this.windowPos; i++) {
     if (this.matchDistances[i] == (short) 0) {
       this.literalTree.writeCode(this.window[i] & 255);
     } else {
       int matchLen = this.window[i] & 255;
       int matchDist = this.matchDistances[i] & 65535;

       lengthCode2 = lengthCode(matchLen);
       logValue2 = log2Bucket(matchDist);

       this.literalTree.writeCode(lengthCode2);
       // Codes 261 to 284 carry (code-261)/4 extra bits taken from the stored length, and minus
       // binds before the &. For example, stored 20 (length 23) gives code 270 with 2 bits holding
       // 20 & 3 = 0.
       if (lengthCode2 >= 261 && lengthCode2 <= 284) {
         int token = lengthCode2 - 261;
         extra = token / 4;
         output.writeBits((1 << extra) - 1 & matchLen, extra);
       }

       this.distanceTree.writeCode(logValue2);
       // Distance codes from 4 upward carry (code-2)/2 extra bits of the distance minus 1. For
       // distance 100, code 13 gives 5 bits holding 99 & 31 = 3.
       if (logValue2 >= 4) {
         int token = logValue2 - 2;
         int c = token / 2;
         output.writeBits(((1 << c) - 1) & matchDist - 1, c);
       }
     }
   }

   this.literalTree.writeCode(256);// EOF 符号
 }

 /**
  * Maps a distance to its DEFLATE code by narrowing the distance minus 1 in steps. For distance
  * 100, 99 exceeds 31, which adds 8 and shifts to 6; 6 exceeds 3, which adds 2 and shifts to 3;
  * the result is 13. Distances 1 to 4 give codes 0 to 3.
  */
 public final int log2Bucket(int matchDist) {
   int decLen = 0;
   int diff = matchDist - 1;
   if (diff > 511) {
     decLen = 0 + 16;
     diff >>= 8;
   }
   if (diff > 31) {
     decLen += 8;
     diff >>= 4;
   }
   if (diff > 7) {
     decLen += 4;
     diff >>= 2;
   }
   if (diff > 3) {
     decLen += 2;
     diff >>= 1;
   }
   return decLen + diff;
 }

 /**
  * Maps a stored length to a length code by adding 4 for each halving while the value is 8 or
  * more. For example, stored 20 goes to 261 with 10, then 265 with 5, giving 270. Stored 7 gives
  * 264, and stored 255 is special-cased to 285.
  */
 public final int lengthCode(int matchLen) {
   if (matchLen == 255) {
     return 285;
   }
   int code = 0 + 257;
   int len = matchLen;
   while (true) {
     if (len < 8) {
       break;
     }
     code += 4;
     len >>= 1;
   }
   return code + len;
 }

 }
