/*
 * Indexes Memories by creation day, formatted with dateFormat, in the input collection's iteration
 * order.
 */
package app.memory

import app.entities.Memories
import java.text.SimpleDateFormat
import java.util.Locale

class MemoriesByDate(locale: Locale) {
    val dateFormat = SimpleDateFormat("yyyy:MM_dd", locale)

    fun groupByDate(collection: Collection<Memories>): LinkedHashMap<String, Memories> {
        val map = LinkedHashMap<String, Memories>()
        for (memories in collection) {
            val key = this.dateFormat.format(memories.creationTime)
            // A later Memories on the same day replaces the earlier one, but the key keeps its
            // first position.
            map[key] = memories
        }
        return map
    }
}
