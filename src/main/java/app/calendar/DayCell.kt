package app.calendar

/**
 * One day of a memories calendar: its label (the day of the month) and what it shows.
 */
data class DayCell(val label: String, val content: Content) {

    sealed interface Content {
        object FutureEmpty : Content
        object PastBeforeStart : Content
        object PastEmpty : Content
        object TodayEmpty : Content

        /**
         * A day with a memory: its id and the url of its picture.
         */
        sealed interface WithMemory : Content {
            val memoryId: String
            val imageUrl: String
        }

        data class TodayNormal(override val memoryId: String, override val imageUrl: String) : WithMemory
        data class TodayLate(override val memoryId: String, override val imageUrl: String) : WithMemory
        data class PastNormal(override val memoryId: String, override val imageUrl: String) : WithMemory
        data class PastLate(override val memoryId: String, override val imageUrl: String) : WithMemory
    }
}
