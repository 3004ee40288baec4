package app.text;
import nts.ErrorText;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A CloneableList implementation of java.util.List.
 */
public final class CloneableOptionList extends ConvertingList implements Cloneable {

	@Override
	public Object fromInner(Object element) {
		return ((Holder) element).inner;
	}

	@Override
	public Object toInner(Object element) {
		return new Holder((BufferPair) element);
	}

	/**
	 * Creates a new CloneableList that wraps a java.util.List whose elements are
	 * stored boxed in Holder objects.
	 *
	 * @param fromList the list to populate this CloneableList with elements from
	 * @param readOnly whether elements can be added or removed from this CloneableList
	 */
	public CloneableOptionList(List fromList, boolean readOnly) {
		super(fromList, readOnly);
	}

	@Override
	public boolean addAll(int index, Collection elements) {
		if(readOnly)
			throw new UnsupportedOperationException(ErrorText.xorDecode("", 0, 40, 60));
		Iterator i = elements.iterator();
		boolean modified = i.hasNext(); // if elements has anything in it at all, we modified the list
		for (int x = index; i.hasNext(); /* Handled inside block */) {
			BufferPair item = (BufferPair)i.next();
			try {
				add(x++, item.clone());
			} catch (CloneNotSupportedException clone) {
				add(x++, item);
			} // catch
		} // for
		return modified;
	} // addAll

	@Override
	public Object clone() throws CloneNotSupportedException {

		Vector cloned = new Vector();
		int sz = super.size();
		for (int i = 0; i < sz; i++) {
			BufferPair inner = ((Holder)get(i)).inner;
			cloned.add(inner.clone());
		}
		return new CloneableOptionList(cloned, readOnly);
	}

	@Override
	public boolean addAll(Collection elements) {
		return this.addAll(super.size(), elements);
	}

	@Override
	public int size() {
		return super.size();
	}
}
