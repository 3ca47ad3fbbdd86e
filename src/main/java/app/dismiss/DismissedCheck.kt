/*
 * Wraps a swipeable state as a no-argument predicate that is true only when the swipe has settled
 * on Dismissed.
 */
package app.dismiss

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
class DismissedCheck(private val dismissState: SwipeableState<SwipeState>) : () -> Boolean {
    override fun invoke(): Boolean {
        return dismissState.currentValue == SwipeState.Dismissed;
    }
}
