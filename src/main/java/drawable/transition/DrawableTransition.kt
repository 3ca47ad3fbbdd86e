/*
 * Decides how an image request's result reaches its target. The factory picks an instant swap for
 * errors and for results from data source 1, and otherwise a timed drawable transition. execute
 * packs the target's current drawable, the result's drawable, cache key and timing into Parameters
 * and passes them to the target's success or error callback.
 */
package drawable.transition

import drawable.Parameters
import image.ErrorResult
import image.ImageResult
import image.SuccessResult

/** A [Transition] that animates from the target's current drawable to the result's drawable. */
class DrawableTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    private val durationMillis: Int,
    private val preferExactIntrinsicSize: Boolean
) : Transition {

    init {
        // The constructor repeats the factory's check, so a direct call with zero or negative
        // duration also throws IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun execute() {
        val parameters = Parameters(
            start = target.drawable,
            end = result.drawable,
            cacheKey = result.metadata.cacheKey,
            durationMillis = durationMillis,
            allowTransitionEffect = result !is SuccessResult || !result.isSampled,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        if (result is SuccessResult) {
            target.onSuccess(parameters)
        } else if (result is ErrorResult) {
            target.onError(parameters)
        }
    }

    /** Create a [DrawableTransition] for a new request. */
    class Factory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // Errors and results with data source 1 are set without animation.
            if (result !is SuccessResult || result.dataSource == 1) {
                return InstantTransition(target, result)
            }

            // Create a new drawable transition.
            return DrawableTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        /**
         * Uses the same two fields as equals; Boolean hashes to 1231 or 1237, so 100 with false
         * gives 3100 + 1237 = 4337.
         */
        override fun hashCode() = 31 * durationMillis + preferExactIntrinsicSize.hashCode()
    }
}
