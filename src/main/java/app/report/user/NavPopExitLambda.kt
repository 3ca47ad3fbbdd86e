/*
 * Supplies the pop exit animation. The screen leaving the back stack slides out to an offset one
 * full width to the right, as computed by IntOffsetSizeLambda.
 */
package app.report.user

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOut
import androidx.navigation.NavBackStackEntry

internal object NavPopExitLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideOut(targetOffset = IntOffsetSizeLambda)
}
