/*
 * Encodes and decodes a SEQUENCE (tag 48) holding an integer version followed by a raw payload.
 * writeTo builds both fields into a fresh node, tags it and appends its encoding to out;
 * readContent parses version then payload, returns the current position early when either is
 * incomplete, and otherwise lets skipEndOfContents finish.
 */
package app.text;

public class TokenDecoder extends TlvParser {
	public AsnInteger versionField = new AsnInteger();
	public RawBlock payloadField = new RawBlock();

	public TokenDecoder() {
		this.tagValue = 48;
	}

	@Override
	public void writeTo(BerNode out) throws TlsException {
		{
			BerNode node;
			node = new BerNode();
			node.writeTaggedInt(
					this.versionField.value,
					this.versionField.tagValue);
			this.payloadField.writeTo(node);
			node.headerTag = this.tagValue;
			out.appendRaw(node.encode());
		}
		;
	}

	@Override
	public int readContent(
		byte[] data,
		int pos
	) {
		{
			pos = this.versionField.parseValue(
					data,
					pos);
			if (!this.versionField.complete) {
				return pos;
			}
			pos = this.payloadField.parseValue(
					data,
					pos);
			if (!this.payloadField.complete) {
				return pos;
			}
			return this.skipEndOfContents(
					data,
					pos);
		}
	}
}
