package app.text;

/**
 * Build an optimal Huffman code for a set of unsigned integer values.
 */

public class HuffmanTree
{
  /**
   * The accumulated frequency of symbols.
   */

  public short[] frequencies;


  /**
   * The Huffman encoding for the symbols, a code of bits.
   */

  public short[] codes;


  /**
   * The number of bits in the encoded symbol values.
   */

  public byte[] codeLengths;


  /**
   * The maximum length of a Huffman code in bits.
   */

  public byte maxBits;


  /**
   * When non-null, this is the writer to receive the encoding.
   */

  public InputSource encoder = null;


  /**
   * Create empty tables for the given number of symbols.
   */

  public HuffmanTree(int count, int maxBits_)
  {
    // Codes are built in a 16-bit space, so maxBits must not exceed 16.
    maxBits = (byte) maxBits_;

    frequencies = new short[count];
    codes = new short[count];
    codeLengths = new byte[count];

    for (int index = 0; index < count; index++)
    {
      frequencies[index] = 0;
      codes[index] = 0;
      codeLengths[index] = 0;
    }
  }



  /**
   * <p>
   * Reverse the low order bits in a value.
   * </p>
   * <p>
   * To make this fast, we pre-compute the bit reverse of small values and
   * combine the reversals of the 4-bit &quot;nibbles&quot;.
   * </p>
   */

  public static short reverseBits(int value) throws RuntimeException
  {
    // Reverses the low 16 bits: 0x0001 gives 0x8000 and 0x0003 gives 0xC000. value must be in
    // 0..0xFFFF, since the top nibble indexes the table unmasked.
    return (short) (
      (nibbleReverse[value         & 0xf] << 12) |
      (nibbleReverse[(value >>  4) & 0xf] <<  8) |
      (nibbleReverse[(value >>  8) & 0xf] <<  4) |
      (nibbleReverse[(value >> 12)] & 0xf      ));
  }


  public static byte[] nibbleReverse = new byte[16];


  static
  {
    // Entries 0 to 3 are set by hand; each later entry adds the reversed high bits, e.g. entry 5
    // (0101) is 8 + 2 = 10 (1010).
    nibbleReverse[ 0] = 0;
    nibbleReverse[ 1] = 8;
    nibbleReverse[ 2] = 4;
    nibbleReverse[ 3] = 12;
    for (int index = 0; index < 4; index++)
    {
      nibbleReverse[ 4 + index] = (byte) ((nibbleReverse[index] +  2) & 0x000f);
      nibbleReverse[ 8 + index] = (byte) ((nibbleReverse[index] +  1) & 0x000f);
      nibbleReverse[12 + index] = (byte) ((nibbleReverse[index] +  3) & 0x000f);
    }
  }



   /**
   * Given the previously initialized and known frequency of symbols,
   * build a canonical Huffman tree and assign each value a code.
   */

  public void buildCodes()  throws CodecException
  {
    try
    {
      HuffmanNode root = buildTree(frequencies);

                                        // Walk the tree and encode the symbol values according to the path taken:
      root.writeCode(codeLengths, 0);

      short[] countArray = generateLengths(codeLengths);
      assignCodes(codeLengths, countArray);
    }
    catch (CodecException tooSmall)
    {
                                        // We need the alphabet to have two or more symbols!
      if (tooSmall.errorCode == 132)
      {
        int index;
        for (index = 0; index < frequencies.length; index++)
        {
          if (frequencies[index] != 0)
          {
            break;
          }
        }

        if (index != frequencies.length)
        {
          // A single used symbol gets a one-bit code; with none, symbol 0 does. assignCodes is
          // skipped, so codes keeps its earlier values, zero after construction.
          codeLengths[index] = 1;
        }
        else
        {
          codeLengths[0] = 1;
        }
      }
      else
      {
                // Pass errors we aren't expecting up the call chain:
        throw tooSmall;
      }
    }
  }


  /**
   * Find the actual highest ordinal value used in this group.
   *
   * @return The number of significant code length values in the group.
   */

  public int countCodes()
  {
    // Returns at least 1 even when every length is zero; lengths {2,0,3,0,0} give 3. The table
    // must not be empty.
    int max = codeLengths.length - 1;
    while ((codeLengths[max] == 0) && (max > 0))
    {
      --max;
    }

    return max + 1;
  }



  /**
   * Write the code value for the given character.
   *
   * @param index Which symbol is being encoded.
   */

  public void writeCode(int index)
  {
    // encoder must be set first; codes holds the bit-reversed code, so only its low
    // codeLengths[index] bits carry the code.
    encoder.writeBits(codes[index], codeLengths[index]);
  }


  /**
   * Build the Huffman tree from the symbol frequencies using a min-heap.
   */

  public final HuffmanNode buildTree(short[] frequencies) throws CodecException
  {
    MinHeap queue = new MinHeap(frequencies, frequencies.length);

    // Each pass takes two nodes and puts back one, so the loop ends with only the root left.
    while (queue.count > 1)
    {
      HuffmanNode left = queue.poll();
      HuffmanNode right = queue.poll();

      HuffmanNode parent = new HuffmanNode(left, right);

                                        // Make sure the heap has room for the new node:
      if (queue.count == queue.heap.length)
      {
        throw new CodecException(
          199,
          CodecMessages.format(
            54,
            14,
            13));
      }

      // Sift up from the new last slot; the parent of slot i is (i - 1) / 2, e.g. slot 5 has
      // parent 2.
      queue.count++;
      int index = queue.count - 1;

                                        // Pull the larger items down as we work our way up to the right point where we can insert:
      while ((index > 0) && (queue.heap[((index - 1) / 2)].weight > parent.weight))
      {
        queue.heap[index] = queue.heap[((index - 1) / 2)];
        index = (index - 1) / 2;
      }

                                        // Found correct place where we can insert the node:
      queue.heap[index] = parent;
    }


    return queue.poll();
  }


  /**
   * Limit the code lengths to maxBits and count the codes of each length.
   *
   * @return The number of codes of each length.
   */

  public final short[] generateLengths(byte[] symbolLengths) throws CodecException
  {
                                        // Make the count array big enough for us to change it without having to worry about overflows:
    byte[] levelCount = new byte[(maxBits + 0x64)];
    // Lengths over maxBits are tallied by their original depth, so no code may be maxBits + 100
    // bits or longer.
    for (int level = 0; level < (maxBits + 0x64); level++)
    {
      levelCount[level] = 0;
    }

                                        // Make the return array that we use to assign codes:
    short[] countArray = new short[(maxBits + 1)];
    for (int level = 0; level <= maxBits; level++)
    {
      countArray[level] = 0;
    }

                                        // Count the number of codes we have of each length, clamping those that are too long:
    boolean didOverflow = false;
    for (int index = 0; index < symbolLengths.length; index++)
    {
                                        // We exceeded our limit of the maximum code depth:
      if (symbolLengths[index] > maxBits)
      {
        // The original depth is recorded before clamping because the carry loop below needs it.
        levelCount[symbolLengths[index]]++;
        symbolLengths[index] = maxBits;
        didOverflow = true;
      }
      countArray[symbolLengths[index]]++;
    }

                                        // We have to adjust the count table until we make everything fit:
    if (didOverflow)
    {
                                        // Work backwards from the deepest level and total up the overflow:
      int overflowByOne = 0;
      int carry = 0;
      // Pairs at one depth count as one node a level up; overflowByOne sums the carried counts
      // over every depth past maxBits.
      for (int level = ((maxBits + 0x64) - 1); level >= (maxBits + 1); --level)
      {
                                        // Should only ever be an even number of potential overflows at each level; we pair them up:
        if ((carry % 2) != 0)
        {
          throw new CodecException(
            199,
            CodecMessages.format(
              92,
              16,
              42));
        }

                                        // Trickle the total overflow up the levels:
        carry /= 2;
        carry += levelCount[level];
        overflowByOne += carry;
      }

                                        // Move codes from the deepest non-empty level below the limit one level
                                        // down until the overflow is used up:
      int level = maxBits;
      for (;;)
      {
        // Each move takes one code from a shorter length and lengthens it by one, freeing code
        // space to absorb the overflow.
        --level;
        if (countArray[level] == 0)
        {
          continue;
        }

        for (;;)
        {
          --countArray[level];

          countArray[(level + 1)]++;
          overflowByOne -= 1 << (maxBits - level);

                                        // Stop when the overflow is used up or the limit is reached:
          if ((overflowByOne <= 0) || ((level + 1) >= maxBits))
          {
            break;
          }
          ++level;
        }

                                        // The overflow is used up:
        if (overflowByOne <= 0)
        {
          break;
        }

                                        // Search again below the limit:
        ++level;
      }


                                        // If the redistribution overshot, move the excess between the two deepest levels:
      if (overflowByOne < 0)
      {
        // Example, maxBits 3 with tree lengths 1,2,3,4,5,5: clamping gives counts 1,1,4 for
        // lengths 1 to 3 and overflowByOne 4; the moves reach 0,1,5 at -2, and this step gives
        // 0,2,4, which fills the code space exactly.
        countArray[maxBits] += (overflowByOne / 2);
        countArray[(maxBits - 1)] -= (overflowByOne / 2);
      }


      try
      {
                                        // Pop symbols from the least frequent up and give them the longest codes first:
        MinHeap queue = new MinHeap(frequencies, frequencies.length);

        // Symbols are handed out least frequent first, so the longest lengths go to the rarest;
        // running out of entries before the counts do is reported as a different error.
        for (int length = maxBits; length >= 1; --length)
        {
          for (int index = 0; index < countArray[length]; index++)
          {
            HuffmanNode entry = queue.poll();
            symbolLengths[entry.symbol] = (byte) length;
          }
        }
      }
      catch (CodecException tooSmall)
      {
        if (tooSmall.errorCode == 132)
        {
          throw new CodecException(
            199,
            CodecMessages.format(
              68,
              24,
              58));
        }
        throw tooSmall;
      }
    }

    return countArray;
  }


  /**
   * Assign canonical codes to the symbols from their code lengths.
   *
   * @param symbolLengths The length of the code for each potential symbol.
   * @param countArray The number of codes of each length.
   */

  public final void assignCodes(
    byte[] symbolLengths,
    short[] countArray) throws CodecException
  {
    // Within one length, codes go out in increasing symbol order, keeping the code canonical; the
    // 3-bit code 110 is held as 0xC000 and stored reversed as 0x0003.
    countArray[0] = 0;
    int[] nextCode = new int[maxBits + 1];
    int code = 0;

    // Codes are left-aligned in 16 bits, so a code of length L takes 1 << (16 - L) of the space;
    // counts of 2 at length 2 and 4 at length 3 start at 0 and 0x8000 and total 0x10000.
    for (int level = 1; level <= maxBits; level++)
    {
      nextCode[level] = code;

                                        // Allocate the codes of equal length for this bit length:
      code += (countArray[level] << (16 - level));
    }

    // The total is exactly 1 << 16 only when the lengths form a complete prefix code.
    if (code != (1 << 16))
    {
                                        // Make sure the codes exactly fill the code space:
      throw new CodecException(
        199,
        CodecMessages.format(
          108,
          19,
          12));
    }

                                        // Assign each used symbol the next code of its length:
    for (int index = 0; index < symbolLengths.length; index++)
    {
                                        // Length zero means the symbol isn't used:
      if (symbolLengths[index] != 0)
      {
                                        // These codes are suffix labels, but we process from the most significant bit first:
        codes[index] = reverseBits(nextCode[symbolLengths[index]]);

                                        // Store the next code of this length; we don't have to do the beginnings of each bit length because we assigned them ahead of time:
        nextCode[symbolLengths[index]] += (1 << (16 - symbolLengths[index]));
      }
    }
  }
}
