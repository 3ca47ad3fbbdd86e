package memories.state

import app.entities.Memories
import app.memories.state.ListState
import app.memory.MemoryDateComparator
import app.time.EpochSource
import data.sync.FileSyncService
import dates.isSameDay
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored memories for the memory detail screen, and which one it shows.
 */
class MemoriesStateMapper(
    val repository: FileSyncService,
    private val epochSource: EpochSource,
) {
    /**
     * The memory shown and its index among all memories, or Empty when there is none to show.
     */
    sealed interface State {
        object Empty : State

        data class Content(val memory: Memories, val startIndex: Int) : State
    }

    /**
     * All stored memories, oldest first; null while they are loading.
     */
    val memoriesFlow: Flow<List<Memories>?> = repository.getConfig().map { state ->
        when (state) {
            is ListState.Loaded -> state.memories.sortedWith(MemoryDateComparator())
            ListState.Empty -> emptyList()
            ListState.Loading -> null
        }
    }

    /**
     * The memory with memoryId; when it is gone (deleted), the one now at startIndex, or the
     * first one. Null while the list is loading.
     */
    fun buildLoaded(list: List<Memories>?, memoryId: String, startIndex: Int?): State? {
        if (list == null) return null
        if (list.isEmpty()) return State.Empty
        val index = list.indexOfFirst { it.id == memoryId }.takeIf { it >= 0 }
            ?: startIndex?.coerceIn(0, list.lastIndex)
            ?: 0
        return State.Content(list[index], index)
    }

    fun isToday(memory: Memories): Boolean =
        memory.date.isSameDay(Date(epochSource.epochMillis()), Calendar.getInstance())
}
