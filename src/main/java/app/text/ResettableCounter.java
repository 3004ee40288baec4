/*
 * Sets pending to 2, then to 0 on any chunk, whatever its bytes.
 */
package app.text;

public class ResettableCounter extends ChunkedReader
{
    public ResettableCounter()
    {
        pending = 2;
    }

    @Override
    public void onChunk(byte[] buf, int off, int len)
    {
        pending = 0;
    }
}
