package drawable.transition

import image.ImageResult

/** A class that controls how a drawable is animated when the image request completes. */
interface Transition {

    /** Animate the result from the request. */
    fun execute()

    /** Create a [Transition] for a new request. */
    interface Factory {
        fun create(target: TransitionTarget, result: ImageResult): Transition

        companion object {
            /**
             * Every InstantTransition.Factory equals every other, so any instance compares equal
             * to this default.
             */
            val DEFAULT_FACTORY: InstantTransition.Factory = InstantTransition.Factory()
        }
    }
}
