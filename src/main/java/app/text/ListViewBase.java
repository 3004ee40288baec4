/*
 * Presents a collection of IN_T values as a Collection of OUT_T values, converting elements
 * through the subclass's fromInner and toInner methods. Each query or change converts its argument
 * and passes it to the wrapped delegate, while reading goes through an iterator that converts each
 * inner item. The readOnly flag, fixed at construction, makes add, clear, remove, removeAll and
 * retainAll throw UnsupportedOperationException before the delegate is touched.
 */
package app.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * A view over collections of different types. The view can be read-only or update the underlying collection.
 */

public abstract class ListViewBase<OUT_T, IN_T> implements Collection<OUT_T>
{
  /**
   * Encapsulate the inner collection.
   */

  public Collection delegate;

  /**
   * Prohibit updating the collection.
   */

  public boolean readOnly;



  /**
   * The given collection is kept as is, not copied, so changes made through this view show in it
   * and the other way round.
   */
  public ListViewBase(Collection data, boolean readOnly_)
  {
    delegate = data;
    readOnly = readOnly_;
  }



  public boolean add(OUT_T obj)
  {
    if (readOnly)
    {
      throw new UnsupportedOperationException(
        Messages.format(
          0,
          40,
          10));
    }

    // A null element stays null instead of reaching toInner, so the delegate decides whether null
    // is accepted.
    return delegate.add(toInnerOrNull(obj));
  }



  public boolean addAll(Collection<? extends OUT_T> items)
  {
    throw new RuntimeException(
      Messages.format(
        40,
        30,
        47));
  }



  public void clear()
  {
    if (readOnly)
    {
      throw new UnsupportedOperationException(
        Messages.format(
          70,
          40,
          107));
    }

    delegate.clear();
  }



  public boolean contains(Object obj)
  {
    return delegate.contains(toInnerOrNull((OUT_T) obj));
  }



  public boolean containsAll(Collection items)
  {
    // Stops at the first item not found; an empty argument yields true.
    for (Object item : items)
    {
      if (!contains(item))
      {
        return false;
      }
    }

    return true;
  }



  public boolean isEmpty()
  {
    return delegate.isEmpty();
  }



  public Iterator<OUT_T> iterator()
  {
                                        // Use an inner class so the outer object can be accessed in convert():
    return new ConvertingIterator<OUT_T, IN_T>(delegate.iterator(), readOnly)
    {
      public OUT_T convert(IN_T item)
      {
        return fromInner(item);
      }
    };
  }



  public boolean remove(Object o)
  {
    if (readOnly)
    {
      throw new UnsupportedOperationException(
        Messages.format(
          110,
          40,
          118));
    }

    return delegate.remove(toInnerOrNull((OUT_T) o));
  }



  public boolean removeAll(Collection items)
  {
    if (readOnly)
    {
      throw new UnsupportedOperationException(
        Messages.format(
          150,
          40,
          42));
    }

    boolean modified = false;

    for (Object item : items)
    {
      // modified turns true if any single removal changed the delegate, even when other items were
      // not present.
      if (remove(item))
      {
        modified = true;
      }
    }

    return modified;
  }



  public boolean retainAll(Collection items)
  {
    if (readOnly)
    {
      throw new UnsupportedOperationException(
        Messages.format(
          190,
          40,
          25));
    }

    boolean modified = false;

    ArrayList<OUT_T> rejected = new ArrayList<OUT_T>();

    // Rejected items are gathered first and removed in a second pass, so the delegate is not
    // changed while it is being iterated.
    for (OUT_T item : this)
    {
      if (!items.contains(item))
      {
        rejected.add(item);
      }
    }

    for (OUT_T item : rejected)
    {
      if (remove(item))
      {
        modified = true;
      }
    }

    return modified;
  }



  public int size()
  {
    return delegate.size();
  }



  public Object[] toArray()
  {
    return toArray(new Object[size()]);
  }



   /**
   * Converter method.
   */

  public abstract OUT_T fromInner(IN_T item);


  /**
   * Converter method.
   */

  public abstract IN_T toInner(OUT_T item);


  /**
   * Conversion that handles null.
   */

  public final OUT_T fromInnerOrNull(IN_T item)
  {
    // Null passes through unchanged, so fromInner only receives non-null items from here.
    return ((item == null) ? null : fromInner(item));
  }


  /**
   * Conversion that handles null.
   */

  public final IN_T toInnerOrNull(OUT_T item)
  {
    return ((item == null) ? null : toInner(item));
  }



  public <T> T[] toArray(T a[])
  {
    if (a.length < size())
    {
                                        // Keep the component type of the given array:
      a = Arrays.copyOf(a, size());
    }
    int i = 0;
    // Fills from index 0 in iteration order; with size 3 and an array of length 5, slots 0 to 2
    // get the items, slot 3 is set to null and slot 4 keeps its old value.
    for (OUT_T item : this)
    {
      a[i++] = (T) item;
    }

    if (a.length > size())
    {
      a[size()] = null;
    }
    return a;
  }
}
