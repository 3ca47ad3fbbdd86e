/*
 * Suspending contract for a memory store: the fetch, lookup, query and save calls return results
 * wrapped in Update, while getState and observe expose Flows of the stored entities and the
 * Memories set.
 */
package app.memories.store

import app.common.util.Update
import app.entities.Memories
import app.entities.VideoMemoryEntities
import app.entities.VideoMemoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MemoryRepository {
    suspend fun fetchAll(newMemories: Set<Memories>): Update<Set<Memories>>
    suspend fun fetchAllByIds(newMemories: Set<Memories>): Update<Set<Memories>>
    suspend fun getById(id: String): Update<Memories>
    suspend fun query(memoryQuery: VideoMemoryEntity): Update<VideoMemoryEntities>
    
    /**
     * Puts back the memory that an Update removed.
     */
    suspend fun update(newState: Update<Memories>)
    
    fun getState(): Flow<VideoMemoryEntities>
    /**
     * The element type is nullable, so collectors must handle a null set as well as an empty one.
     */
    fun observe(): Flow<Set<Memories>?>
    
    suspend fun save(memories: VideoMemoryEntities): Update<VideoMemoryEntities>
    suspend fun clear()
}
