package drawable.transition

import android.graphics.drawable.Drawable
import target.Target

/**
 * A [Target] that supports animations using [Transition].
 */
interface TransitionTarget : Target {

    /**
     * Start drawable for a DrawableTransition; may be null.
     */
    val drawable: Drawable?
}
