/*
 * Models a day in memories as real content or one of three empty kinds, each with a key and date.
 */
package memories2

import app.entities.Memories
import java.util.Date

sealed interface MemoryDay {
	data class Real(override val key: String, val memories: Memories, val isToday: Boolean) : MemoryDay {
		/**
		 * The date comes from the wrapped memories rather than from a constructor argument.
		 */
		override val date = memories.date
	}

	data class EmptyToday(override val key: String, override val date: Date) : MemoryDay
	data class EmptyFutureDay(override val key: String, override val date: Date): MemoryDay
	data class EmptyPastedDay(override val key: String, override val date: Date, val isBeforeStartDay: Boolean): MemoryDay

	val key: String
	val date: Date
}
