package app.ui.button

import kotlin.jvm.internal.Lambda

/** Draws nothing, not even the content. */
object EmptyDrawLambda : Lambda<Unit>(1), (y1.c_2) -> Unit {

    /**
     * Used when the draw area has no size, so no bitmap is made.
     */
    override fun invoke(drawScope: y1.c_2) {
    }
}
