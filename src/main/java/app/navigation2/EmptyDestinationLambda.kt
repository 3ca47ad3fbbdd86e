/*
 * Singleton shaped like a composable lambda taking scope, back stack entry, Composer and changed
 * flags; destinationContent wraps it.
 */
package app.navigation2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

// Destination content that renders nothing.
@OptIn(ExperimentalAnimationApi::class)
internal object EmptyDestinationLambda : (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Ignores all four arguments and returns Unit without touching the composer.
     */
    override fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry, composer: Composer, changed: Int): Unit = Unit
}
