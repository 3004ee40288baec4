package app.text;
import nts.ErrorText;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * {@link ConvertingList} whose entries are {@link SpecHolder}s wrapping {@link AddressEntry} objects, and which can be cloned.
 */
public final class CloneableList extends ConvertingList implements Cloneable {
    
    public int size() {
        return super.size();
    }

    public Object fromInner(Object item) {
        return innerOf((SpecHolder)item);
    }

    public Object toInner(Object item) {
        AddressEntry spec = (AddressEntry)item;
        return new SpecHolder(spec);
    }

    public AddressEntry innerOf(SpecHolder holder) {
        return holder.spec;
    }


    /**
     * Class constructor with initial elements.
     *
     * @param saved    Initial list contents.
     * @param readOnly True if the list rejects additions.
     */
    public CloneableList(List saved, boolean readOnly) {
        super(saved, readOnly);
    }


    /**
     * Inserts clones of the given items at a specified location.
     * <p/>
     * If cloning an item fails, the item itself is inserted as is.
     * </p>
     *
     * @param index      Location within the list at which to insert the items.
     * @param collection List of items to add.
     * @return <code>true</code> if the collection is not empty.
     * @throws UnsupportedOperationException If the list is read-only.
     */
    public boolean addAll(int index, Collection collection) {

        int count = index;

        if (readOnly) {
            throw new UnsupportedOperationException(ErrorText.xorDecode("",
              0, 40, 31));
        }

        // false for an empty collection
        boolean ok = false;
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            ok = true;
            AddressEntry item = (AddressEntry)it.next();
            try {
                AddressEntry temp = (AddressEntry)item.clone();
                index = count;
                add(index++, temp);
                count = index;
            }
            catch(CloneNotSupportedException cc) {
                index = count;
                add(index++, item);
                count = index;
            }
        }
        return ok;
    }


    /**
     * Returns a copy of the list with cloned entries.
     *
     * @return The new list object.
     * @throws CloneNotSupportedException If an entry cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        Vector saved = new Vector();
        for (int i = 0; i < super.size(); i++) {
            saved.add(innerOf((SpecHolder)get(i)).clone());
        }
        return new CloneableList(saved, readOnly);
    }


    /**
     * Inserts clones of the given items at the end of the list.
     *
     * @param collection List of items to add.
     * @return <code>true</code> if the collection is not empty.
     * @throws UnsupportedOperationException If the list is read-only.
     */
    public boolean addAll(Collection collection) {
        return addAll(super.size(), collection);
    }
}
