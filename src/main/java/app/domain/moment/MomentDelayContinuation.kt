/*
 * Builds a flow that emits the given moment, suspends until one second before its expiration on
 * the clock, then emits null; for example, expiry 10 s ahead gives a 9000 ms delay.
 */
package app.domain.moment

import app.entities.Moment
import app.time.toInstant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

fun createMomentDelayFlow(
    moment: Moment,
    deps: MomentUseCaseDependencies,
): Flow<Moment?> = flow {
    emit(moment)
    // Clears the moment one second before it expires.
    delay(
        (moment.expirationDate - deps.clock.toInstant() - 1.seconds).inWholeMilliseconds,
    )
    emit(null)
}
