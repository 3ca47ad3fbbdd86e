/*
 * Ignores its nullable input and returns the VideoMemoryEntities given at construction, replacing
 * whatever value was passed in.
 */
package app.memories.store

import app.entities.VideoMemoryEntities
import kotlin.jvm.internal.Lambda

class MemoryProvider(private val memory: VideoMemoryEntities) : Lambda<VideoMemoryEntities>(1), (VideoMemoryEntities?) -> VideoMemoryEntities {
    
    override operator fun invoke(existing: VideoMemoryEntities?): VideoMemoryEntities {
        return memory
    }
}
