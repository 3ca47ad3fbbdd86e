/*
 * Supplies the navigation host's forward enter animation. The incoming screen slides in
 * horizontally from IntOffsetSlideLambda's offset, one full width to the right. The scope argument
 * is ignored.
 */
package app.report.user

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideIn
import androidx.navigation.NavBackStackEntry

internal object NavEnterTransitionLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideIn(initialOffset = IntOffsetSlideLambda)
}
