/*
 * Orders Memories by ascending creationTime; a null argument throws NullPointerException.
 */
package app.memory

import app.entities.Memories

class MemoryDateComparator : Comparator<Memories>  {
    override fun compare(o: Memories?, o1: Memories?): Int {
        return compareValues(o!!.creationTime, o1!!.creationTime)
    }
}
