package app.calendar2

import app.calendar.Month

// Content type of a month item: none.
internal object NullLambda : Function1<Month, Any?> {
    /**
     * Always null, so every month shares one content type and item compositions can be reused
     * across all months.
     */
    override fun invoke(p1: Month): Any? {
        return null
    }
}
