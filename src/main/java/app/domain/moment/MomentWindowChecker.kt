package app.domain.moment

import app.entities.Moment
import app.fof.dates.DayCounter
import app.time.toInstant

class MomentWindowChecker(
    private val dayCounter: DayCounter,
) {
    /**
     * True only strictly after creationDate and strictly before expirationDate; both bounds are
     * exclusive.
     */
    fun isInMomentWindow(moment: Moment): Boolean {
        val clock = dayCounter.epochSource
        val start = (clock.toInstant() - moment.creationDate).isPositive()
        if (!start) return false
        return (clock.toInstant() - moment.expirationDate).isNegative()
    }
}
