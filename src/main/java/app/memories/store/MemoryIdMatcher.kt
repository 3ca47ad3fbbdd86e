/*
 * Predicate that is true for a Memories whose id equals the captured id string.
 */
package app.memories.store

import app.entities.Memories
import kotlin.jvm.internal.Lambda

class MemoryIdMatcher(private val memoryId: String) : Lambda<Boolean>(1), (Memories) -> Boolean {
    
    override operator fun invoke(memory: Memories): Boolean {
        return memory.id == memoryId
    }
}
