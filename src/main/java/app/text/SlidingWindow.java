/*
 * Circular byte buffer filled from a BitReader, taking at most windowSize bytes in total across
 * all fills.
 */
package app.text;

public class SlidingWindow
{
    public byte[] window = null;

    public int windowSize;
    public int windowMask;
    public int totalRead = 0;
    public int writePos = 0;

    // --- Constructor ---

    public SlidingWindow(int size)
    {
        windowSize = size;
        // The mask wraps positions correctly only when size is a power of two.
        windowMask = size - 1;
        window = new byte[size];
    }

    // --- Window Fill Logic ---
    public int fillFrom(BitReader bitStream, int remaining) throws CodecException
    {
        remaining = Math.min(remaining, windowSize - totalRead);
        remaining = Math.min(remaining, bitStream.available());

        int actualRead = 0;

        // Wrap case: with size 8, writePos 6 and remaining 5, this reads 2 bytes into 6..7, then 3
        // into 0..2, leaving writePos at 3.
        if (remaining > windowSize - writePos)
        {
            int firstPart = windowSize - writePos;

            actualRead = bitStream.readInto(window, writePos, firstPart);

            // The second read runs only if the first one filled the whole tail.
            if (actualRead == firstPart)
            {
                actualRead += bitStream.readInto(window, 0, remaining - firstPart);
            }
        }
        else
        {
            actualRead = bitStream.readInto(window, writePos, remaining);
        }

        writePos = (writePos + actualRead) & windowMask;

        totalRead += actualRead;

        return actualRead;
    }
}
