package app.memories.calendar

/**
 * The full memories calendar: loading, or every month since the account was created.
 */
sealed interface FullCalendarMemoriesState {
    object Loading : FullCalendarMemoriesState

    /**
     * photoCount is the number of memories in the calendar.
     */
    data class Loaded(val photoCount: Int, val data: CalendarData) : FullCalendarMemoriesState
}
