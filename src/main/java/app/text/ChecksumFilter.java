package app.text;

public class ChecksumFilter extends BzipFilter {
	public ChecksumFilter() {
		this.digestBits = 224;
		this.rate = 144;
		this.reset();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		ChecksumFilter copy = new ChecksumFilter();
		this.copyTo(copy);
		return copy;
	}
}
