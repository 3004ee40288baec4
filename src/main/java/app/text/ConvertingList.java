/*
 * Presents a backing List as a List of another element type, converting each element through
 * toInner and fromInner when it is read, searched for, written or iterated. Writes go straight to
 * the backing list, so the view reflects the backing list's current elements.
 */
package app.text;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * Дотоод жагсаалтын элементүүдийг хөрвүүлж харуулах List
 */
public abstract class ConvertingList<OUT_T, IN_T> extends ListViewBase<OUT_T, IN_T> implements List<OUT_T> {
	public List backingList;

	public ConvertingList(List myList, boolean myReadOnly) {
		super(myList, myReadOnly);

		// The underlying/backing list
		this.backingList = myList;
	}


	@Override
	public void add(int idx, OUT_T element) {
		// add, remove and set throw UnsupportedOperationException when the view is read-only; get
		// and the index searches are not blocked.
		if(readOnly)
			throw new UnsupportedOperationException(IntTripleFormatter.toIntText(0, 40, 69));
		this.backingList.add(idx, toInnerOrNull(element));
	} // add


	@Override
	public boolean addAll(int idx, Collection<? extends OUT_T> c) {
		// Bulk insertion at an index is refused with a RuntimeException whatever readOnly is.
		throw new RuntimeException(IntTripleFormatter.toIntText(40, 30, 78));
	}


	@Override
	public OUT_T get(int idx) {
		return fromInnerOrNull((IN_T)backingList.get(idx));
	}


	@Override
	public int indexOf(Object o) {
		// The probe is converted to the inner form first, so the match is decided by the backing
		// elements' equals.
		return backingList.indexOf(toInnerOrNull((OUT_T)o));
	}


	@Override
	public int lastIndexOf(Object o) {
		return backingList.lastIndexOf(toInnerOrNull((OUT_T)o));
	}


	@Override
	public ListIterator<OUT_T> listIterator(int idx) {
		final ListIterator<IN_T> it = backingList.listIterator(idx);

		// The iterator converts with fromInner and toInner directly rather than the OrNull
		// variants, and it gets the same readOnly flag.
		ListIterator<OUT_T> ret = new ConvertingListIterator<OUT_T, IN_T>(it, readOnly) {
			@Override
			public OUT_T convert(IN_T o) {
				return ConvertingList.this.fromInner(o);
			}

			@Override
			protected IN_T convertBack(OUT_T value) {
				return ConvertingList.this.toInner(value);
			}
		};
		return ret;
	}


	@Override
	public OUT_T remove(int idx) {
		if(readOnly)
			throw new UnsupportedOperationException(IntTripleFormatter.toIntText(70, 40, 7));
		return fromInnerOrNull((IN_T)backingList.remove(idx));
	}


	@Override
	public OUT_T set(int idx, OUT_T element) {
		if(readOnly)
			throw new UnsupportedOperationException(IntTripleFormatter.toIntText(110, 40, 57));
		return fromInnerOrNull((IN_T)backingList.set(idx, toInnerOrNull(element)));
	}


	// Хөрвүүлэлтийг энэ жагсаалтад шилжүүлсэн дэд жагсаалт
	@Override
	public List<OUT_T> subList(final int fromIdx, final int toIdx) {

		// The sublist is a new view over the backing list's own subList that reuses this list's
		// conversions, so its edits reach the same backing list.
		ConvertingList<OUT_T, IN_T> ret = new ConvertingList<OUT_T, IN_T>(backingList.subList(fromIdx, toIdx), readOnly) {
			// Conversion-ыг хариуцна
			@Override
			public IN_T toInner(OUT_T orig) {
				return ConvertingList.this.toInner(orig);
			}

			@Override
			public OUT_T fromInner(IN_T backing) {
				return ConvertingList.this.fromInner(backing);
			}
		};
		return ret;
	} // subList


	@Override
	public ListIterator<OUT_T> listIterator() {
		return this.listIterator(0);
	}

} // abstract class ConvertingList
