package app.memories.store

import app.common.util.Update
import app.entities.Memories
import app.entities.VideoMemoryEntities
import app.entities.VideoMemoryEntity
import kotlinx.coroutines.flow.StateFlow

/**
 * Every read returns its result wrapped in Update.
 */
interface MemoryRepository {
    /**
     * A Set parameter means equal memories are already collapsed before the call.
     */
    suspend fun fetchAll(newMemories: Set<Memories>): Update<Set<Memories>>
    suspend fun fetchAllByIds(memoryIds: Set<Memories>): Update<Set<Memories>>
    suspend fun getById(id: String): Update<Memories>
    suspend fun query(memoryQuery: VideoMemoryEntity): Update<VideoMemoryEntities>
    
    /**
     * This accepts an Update of any payload type.
     */
    suspend fun update(newState: Update<*>)
    
    fun getState(): MemoriesFlow
    fun observe(): StateFlow<Set<Memories>?>
    
    suspend fun save(memories: VideoMemoryEntities)
    suspend fun clear()
}
