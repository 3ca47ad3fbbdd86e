/*
 * Orders MemoryDay values by ascending key; a null argument throws NullPointerException.
 */
package app.memory

import memories2.MemoryDay

    class MemoryKeyComparator : Comparator<MemoryDay>  {
        override fun compare(o: MemoryDay?, o1: MemoryDay?): Int {
            return compareValues(o!!.key, o1!!.key)
        }
    }
