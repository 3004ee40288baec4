/*
 * Interns character ranges of a StringBuilder through a chained hash table, so equal ranges return
 * the same String instance and only a miss builds a substring. The table length stays a power of
 * two, indexed by mask, and doubles when the entry count reaches the table length.
 */
package app.text;

public class StringInternPool
{
//**********************************************************************************

    public int mask = 31;
    
    public InternEntry[] table = new InternEntry[mask + 1];

//**********************************************************************************

    public int entryCount;
    
    /**
     * Time-based seed, so bucket placement differs between pools created in different
     * milliseconds.
     */
    public int seed = (int) System.currentTimeMillis();

//**********************************************************************************

    public String intern(StringBuilder sb, int start, int end)
    {
        final int length = end - start;

        // Empty or reversed ranges return "" without touching the table.
        if (length <= 0)
        {
            return "";
        }

        int i, hash = seed + length;

        hash += (hash << 7) ^ sb.charAt(start);

        for (i = start + 1; i < end; i++)
        {
            hash += (hash << 7) ^ sb.charAt(i);
        }

        // The shifts fold high bits into the low bits that mask selects. A negative hash still
        // gives an index from 0 to mask, because mask is non-negative.
        hash -= hash >> 17;
        hash -= hash >> 11;
        hash -= hash >> 5;

        InternEntry e = table[mask & hash];

        for (; e != null; e = e.next)
        {
            String k = e.value;
            boolean b = false;

            // The stored full hash and the length are compared before any characters.
            if (e.hash == hash && length == k.length())
            {
                b = true;

                for (i = 0; i < length; i++)
                {
                    if (k.charAt(i) != sb.charAt(start + i))
                    {
                        b = false;
                        break;
                    }
                }
            }

            if (b)
            {
                return e.value;
            }
        }

        String n = sb.substring(start, end); 
        
        int idx = mask & hash;
        
        e = new InternEntry(n, hash, table[idx]); 

        table[idx] = e;
        
        // The post-increment compares the old count: with mask 31, the 32nd insertion sees 31,
        // which grows mask to 63 and the table to 64 slots.
        if (entryCount++ == mask)
        {
            InternEntry[] oldTable = table;

            mask = (mask << 1) + 1;

            InternEntry[] newTable = table = new InternEntry[mask + 1];

            for (i = 0; i < oldTable.length; i++)
            {
                for (e = oldTable[i]; e != null;)
                {
                    // Entries are placed by their stored hash rather than recomputed, and each
                    // moved entry goes to the head of its new chain.
                    idx = e.hash & mask;

                    InternEntry next = e.next;

                    e.next = newTable[idx];

                    newTable[idx] = e;

                    e = next;
                }
            }
        }

        return n;
    }

//**********************************************************************************

    public class InternEntry
    {
        public String value;
        
        /**
         * The full hash is kept so lookups and resizing need not hash the string again.
         */
        public int hash;
        
        public InternEntry next;

        public InternEntry(String v, int h, InternEntry n)
        {
            value = v;
            hash  = h;
            next  = n;
        }
    }

//**********************************************************************************
}
