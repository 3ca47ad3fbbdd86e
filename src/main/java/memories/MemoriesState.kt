package memories

import app.calendar.WeekRow
import app.collections.ReadOnlyList

/**
 * What the memories section of my profile shows.
 */
sealed interface MemoriesState {
    object Loading : MemoriesState
    object Empty : MemoriesState

    /**
     * The last weeks of memories; weekIndex is the week of the year they end in.
     */
    data class Loaded(val weeks: ReadOnlyList<WeekRow>, val weekIndex: Int) : MemoriesState

    /**
     * Memories are not turned on: the section asks for them.
     */
    data class Ask(val status: Status) : MemoriesState {
        enum class Status { Ready, Retrieving }
    }
}
