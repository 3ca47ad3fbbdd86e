/*
 * Supplies the enter animation used when popping back. The screen being revealed fades in with
 * default timing, whatever the transition scope holds.
 */
package app.report.user

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

internal object NavPopEnterLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        fadeIn()
}
