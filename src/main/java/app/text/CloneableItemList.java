/*
 * Presents an inner list of ConfigHolder wrappers as a list of Source objects. toInner wraps each
 * Source in a new holder, and fromInner or getElement unwraps it. Insertions through addAll store
 * clones of the incoming holders, and clone copies every element into a new instance with the same
 * readOnly flag.
 */
package app.text;
import nts.ErrorText;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class CloneableItemList extends ConvertingList implements Cloneable {
   public CloneableItemList(List list, boolean unmodifiable) {
      super(list, unmodifiable);
   }

   public boolean addAll(int index, Collection collection) {
      // In read-only mode, bulk insertion is rejected outright.
      if (this.readOnly) {
         throw new UnsupportedOperationException(ErrorText.xorDecode("", 0, 40, 110));
      } else {
         Iterator iterator = collection.iterator();
         boolean changed;
         // The result is true exactly when the collection has at least one element, decided before
         // any insertion.
         if (iterator.hasNext()) {
            changed = true;
         } else {
            changed = false;
         }

         while(iterator.hasNext()) {
            // Items are inserted at consecutive positions to keep their order. For example,
            // starting at index 2 with three items, they land at 2, 3 and 4.
            int nextIndex = index + 1;

            try {
               this.add(index, (ConfigHolder)((ConfigHolder)iterator.next()).clone());
            } catch (CloneNotSupportedException e) {
               index = nextIndex + 1;
               this.add(nextIndex, iterator.next());
               continue;
            }

            index = nextIndex;
         }

         return changed;
      }
   }

   public Object clone() throws CloneNotSupportedException {
      Vector copy = new Vector<>();

      for(int i = 0; i < super.size(); ++i) {
         // Each stored Source is cloned into a plain Vector, which is handed to the constructor as
         // the new list's backing list.
         copy.add(this.getElement((ConfigHolder)this.get(i)).clone());
      }

      return new CloneableItemList(copy, this.readOnly);
   }

   public int size() {
      return super.size();
   }

   public Object fromInner(Object item) {
      return this.getElement((ConfigHolder)item);
   }

   public Object toInner(Object item) {
      return new ConfigHolder((Source)item);
   }

   public Source getElement(ConfigHolder holder) {
      return holder.config;
   }

   public boolean addAll(Collection collection) {
      // Appends at the current end by delegating to the indexed overload.
      return this.addAll(super.size(), collection);
   }
}
