package app.text;

import nts.RecordWriter;

/**
 * ASN.1 SEQUENCE codec holding two nested records that are written and
 * read in order.
 */
public class CompressedPacketCodec extends RecordBase
{

	/** First nested record. */
	public DefaultCertSession primaryCodec;

	/** Second nested record. */
	public RawBlock secondaryCodec;

	public CompressedPacketCodec()
	{
		super();
		super.tagValue = 48;
		this.primaryCodec = new DefaultCertSession();
		this.secondaryCodec = new RawBlock();
	}

	// =========================================================================
	// Encoding
	// =========================================================================

	/**
	 * {@inheritDoc}
	 *
	 * <p>Writes both nested records into a new writer tagged with this
	 * record's tag and appends the encoded result.
	 *
	 * @param writer the output stream to append the encoded structure to
	 */
	@Override
	public void writeTo(RecordWriter writer)
	{
		RecordWriter updateDataWriter = new RecordWriter();

		this.primaryCodec.writeTo(updateDataWriter);
		this.secondaryCodec.writeTo(updateDataWriter);

		// The tag is set after both records are written, so the result is one SEQUENCE wrapping
		// them.
		updateDataWriter.headerTag = super.tagValue;

		writer.appendRaw(updateDataWriter.encode());
	}

	// =========================================================================
	// Decoding
	// =========================================================================

	@Override
	public int readContent(byte[] blob, int offset)
	{
		offset = this.primaryCodec.decode(blob, offset);
		// The second record is read only if the first decoded completely.
		boolean presenceXY = this.primaryCodec.complete;

		if (presenceXY)
		{
			offset = this.secondaryCodec.decode(blob, offset);

			presenceXY &= this.secondaryCodec.complete;

			if (presenceXY)
			{
				// The end-of-contents marker is skipped only when both records completed;
				// otherwise the offset stops where decoding halted.
				offset = this.skipEndOfContents(blob, offset);
				return offset;
			}
		}
		return offset;
	}

}
