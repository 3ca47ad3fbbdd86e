package app.calendar2

import app.calendar.Month
import app.collections.ReadOnlyList

// Maps an item index to the value the mapper gives for the month at that index.
internal class ItemLambda(
    private val items: ReadOnlyList<Month>,
    private val itemMapper: (Month) -> Any?
) : Function1<Int, Any?> {
    /**
     * p1 must be a valid index into items; the mapper's result becomes that item's content type.
     */
    override fun invoke(p1: Int): Any? {
        val month: Month = items[p1]
        return itemMapper.invoke(month)
    }
}
