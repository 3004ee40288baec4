/*
 * Adapts a ListIterator of one element type to another type. Reads go through convert and writes
 * go through convertBack, with null passed through unchanged in both directions. Index and
 * direction queries go straight to the wrapped iterator.
 */
package app.text;

import java.util.ListIterator;

public abstract class ConvertingListIterator<OUT_T,IN_T> extends ConvertingIterator<OUT_T,IN_T>
        implements ListIterator<OUT_T>
 {
 public ListIterator delegate;

 public ConvertingListIterator( ListIterator delegate, boolean readOnly )
   {
     super( delegate, readOnly );
     this.delegate = delegate;
   }

 // converts an outer value back to the wrapped iterator's type
 protected abstract IN_T convertBack( OUT_T value );

 public void add(OUT_T outT)
   {
     // Both add and set skip convertBack for null, so null never reaches convertBack from here.
     IN_T inT = ( outT==null ? (IN_T)null : convertBack(outT) );
     this.delegate.add(inT);
   }

 public boolean hasPrevious()
   {
     return this.delegate.hasPrevious();
   }

 public int nextIndex()
   {
     return this.delegate.nextIndex();
   }

 public OUT_T previous()
   {
     Object value = this.delegate.previous();
     return ( value==null ? (OUT_T)null : convert((IN_T)value) );
   }

 public int previousIndex()
   {
     return this.delegate.previousIndex();
   }

 public void set(OUT_T outT)
   {
     // On a read-only view, set throws before anything reaches the delegate.
     if (this.readOnly)
        {
          throw new UnsupportedOperationException(app.text.IntTripleFormatter.toIntText( 150, 46, 11 ));
        }
     IN_T inT = ( outT==null ? (IN_T)null : convertBack(outT) );
     this.delegate.set(inT);
   }

 }
