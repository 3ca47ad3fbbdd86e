/*
 * Turns a MemoryDay into a DayCell, choosing the cell's Content from the day's subtype and flags;
 * only real days carry an id and a preview URL.
 */
package app.memory

import app.calendar.DayCell
import app.calendar.DayCell.Content
import memories2.MemoryDay

class MemoryCardFactory {
    fun buildMemoryItem(memoryDateFormatted: String, b: MemoryDay?): DayCell {
        val d: DayCell
        if (b is MemoryDay.EmptyFutureDay) {
            d = DayCell(memoryDateFormatted, Content.FutureEmpty)
        } else if (b is MemoryDay.EmptyPastedDay) {
            if (b.isBeforeStartDay) {
                d = DayCell(memoryDateFormatted, Content.PastBeforeStart)
            } else {
                d = DayCell(memoryDateFormatted, Content.PastEmpty)
            }
        } else if (b is MemoryDay.EmptyToday) {
            d = DayCell(memoryDateFormatted, Content.TodayEmpty)
        } else {
            // A null day, or any subtype not matched above, reaches here and throws
            // NoWhenBranchMatchedException.
            if (b !is MemoryDay.Real) {
                throw NoWhenBranchMatchedException()
            }
            val memories = b.memories
            val s = memories.id
            // The calendar shows the memory's small preview.
            val s1 = memories.medias.smallPreview.url
            // Real days split on isToday and then on isLate, giving one of four Content kinds,
            // each built from the id and preview URL.
            val content = if (b.isToday) {
                if (memories.isLate) Content.TodayLate(s, s1) else Content.TodayNormal(s, s1)
            } else {
                if (memories.isLate) Content.PastLate(s, s1) else Content.PastNormal(s, s1)
            }
            d = DayCell(memoryDateFormatted, content)
        }
        return d
    }
}
