/*
 * Steps through an Iterator and keeps the latest element in current. advance returns false once
 * the iterator is exhausted and leaves current unchanged.
 */
package app.text;

import java.util.Iterator;

public
class
  KeyIterator
 {
 public Iterator iterator;
 public Object current = null;

 public KeyIterator( Iterator iterator )
    {
    this.iterator = iterator;
    }

 public boolean advance()
   {
    if (!iterator.hasNext())
       return false;
    this.current = iterator.next();
    return true;
   }

 }
