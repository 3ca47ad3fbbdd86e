/*
 * Bundles a coroutine scope with the drag state that the animation functions drive.
 */
package animation

import kotlinx.coroutines.CoroutineScope
import dorlevan.SecondaryDragState

class SecondaryAnimations(
    val scope: CoroutineScope,
    val animations: SecondaryDragState
)
