/*
 * Reports whether the clock's current instant lies strictly after a moment's creation and strictly
 * before its expiration, so both exact boundaries return false.
 */
package app.domain.moment

import app.entities.Moment
import app.time.EpochSource
import app.time.toInstant

class MomentWindowChecker(
    private val clock: EpochSource,
) {
    fun isInMomentWindow(moment: Moment): Boolean {
        val start = (clock.toInstant() - moment.creationDate).isPositive()
        if (!start) return false
        return (clock.toInstant() - moment.expirationDate).isNegative()
    }
}
