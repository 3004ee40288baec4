package app.text;

import java.util.Arrays;

public class ValuePair extends Model
{
	/**
	 * Returns a copy of this instance.
	 *
	 * @return a copy of this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	public ByteSink first;
	public ByteSink second;
	public int valueCount;

	public ValuePair()
	{
		super();
		this.first = new ByteSink();
		this.second = new ByteSink();
		this.valueCount = 2;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ValuePair)
		{
			ValuePair other = (ValuePair) obj;
			// Equality compares byte content of both sinks and the count; non-ValuePair objects
			// fall back to the superclass.
			return other.first.equalsBytes(this.first.toBytes())
					&& other.second.equalsBytes(this.second.toBytes()) && other.valueCount == this.valueCount;
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode()
	{
		// hashCode uses the compared fields, so equal instances hash alike.
		int result = Arrays.hashCode(this.first.toBytes());
		result = 31 * result + Arrays.hashCode(this.second.toBytes());
		return 31 * result + this.valueCount;
	}
}
