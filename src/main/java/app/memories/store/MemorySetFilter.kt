/*
 * Returns a new set with the captured memory added; a null input stays null, and a duplicate is
 * ignored.
 */
package app.memories.store

import app.entities.Memories
import kotlin.jvm.internal.Lambda

class MemorySetFilter(private val memory: Memories) : Lambda<Set<Memories>?>(1), (Set<Memories>?) -> Set<Memories>? {
    
    override operator fun invoke(memories: Set<Memories>?): Set<Memories>? {
        return memories?.run { plus(memory) }
    }
}
