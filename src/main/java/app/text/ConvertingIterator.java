package app.text;

import java.util.Iterator;

/**
 * A generic class implementing a base ConvertingIterator.
 *
 * @param <OUT_T> the output type that this Iterator will return after conversion
 * @param <IN_T> the input type that this Iterator will convert
 */
public abstract class ConvertingIterator<OUT_T, IN_T> implements Iterator<OUT_T> {
	public Iterator source;
	public boolean readOnly;

	/**
	 * Creates a new Iterator that wraps around a source Iterator, and converts
	 * raw elements to the desired type through the implemented convert() method.
	 *
	 * @param baseIterator the source Iterator provide elements from to this
	 * 	ConvertingIterator
	 * @param isReadOnly whether elements can be removed from this ConvertingIterator
	 */
	public ConvertingIterator(Iterator baseIterator, boolean isReadOnly) {
		source = baseIterator;
		readOnly = isReadOnly;
	}

	/**
	 * Checks whether this ConvertingIterator has more elements to iterate over. Returns
	 * true if the source Iterator given to this object in the constructor has
	 * additional elements to iterate over.
	 */
	@Override
	public boolean hasNext() {
		return source.hasNext();
	}

	/**
	 * Returns the next converted element in the Iterator, in the desired OUT_T type.
	 * Elements are read from the source Iterator, and passed through the implemented
	 * convert() method to format them to the desired output type. A null element
	 * is returned as null without conversion.
	 *
	 * @throws ClassCastException if the element returned from the source Iterator
	 *	cannot be cast to the IN_T type that this ConvertingIterator expects
	 */
	@Override
	public OUT_T next() {
		Object rawOut = source.next();
		if(rawOut == null)
			return null;
		return convert((IN_T)rawOut);
	}

	/**
	 * Removes the current element from the underlying source Iterator. Attempting
	 * to remove an element from this ConvertingIterator when it was constructed
	 * with isReadOnly = true will result in an UnsupportedOperationException.
	 *
	 * @throws UnsupportedOperationException if this ConvertingIterator was created
	 *	with isReadOnly = true
	 */
	@Override
	public void remove() {
		if(readOnly)
			throw new UnsupportedOperationException(IntTripleFormatter.toIntText(196, 46, 90));
		else
			source.remove();
	}

	public abstract OUT_T convert(IN_T val);

	
}
