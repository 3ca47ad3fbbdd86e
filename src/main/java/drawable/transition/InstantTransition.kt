package drawable.transition

import image.ErrorResult
import image.ImageResult
import image.SuccessResult

/**
 * A [Transition] implementation that always sets the end drawable immediately.
 */
class InstantTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition {

    override fun execute() {
        // No animation: the result's drawable goes straight to onSuccess or onError, depending on
        // the result type.
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    /** Create an [InstantTransition] for a new request. */
    class Factory : Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition =
            InstantTransition(target, result)

        /**
         * The factory holds no state, so all instances are equal and share one hash code.
         */
        override fun equals(other: Any?) = other is Factory
        override fun hashCode() = this::class.java.hashCode()
    }
}
