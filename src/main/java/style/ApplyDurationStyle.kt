/*
 * Callable that sets the builder's style duration from a millisecond count.
 */
package style

import duration.Duration

class ApplyDurationStyle(
    private val durationMillis: Long,
    private val state: Location2.Builder
) : () -> Unit {

    override fun invoke() {
        // Zero or negative values clear the duration to null.
        val duration = if (durationMillis > 0L) Duration(durationMillis) else null
        state.style = state.style.copy(duration = duration)
    }
}
