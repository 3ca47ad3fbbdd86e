/*
 * Supplies the forward exit animation for the navigation host. The outgoing screen fades out with
 * default timing, whatever back stack entries the scope holds.
 */
package app.report.user

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal object NavExitLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        fadeOut()
}
