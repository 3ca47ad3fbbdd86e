/*
 * Holds a back stack entry with its animated visibility scope, and when invoked inside composition
 * renders that entry's destination content using both.
 */
package app.navigation2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.navigation.animation.AnimatedComposeNavigator

internal class AnimatedDestinationLambda(
    internal val backStackEntry: NavBackStackEntry,
    internal val animatedVisibilityScope: AnimatedVisibilityScope,
) {
    @Composable
    @OptIn(ExperimentalAnimationApi::class)
    operator fun invoke() {
        // The cast throws ClassCastException if the entry's destination was not created by
        // AnimatedComposeNavigator.
        val destination = (backStackEntry.destination as AnimatedComposeNavigator.Destination)
        destination.content.invoke(animatedVisibilityScope, backStackEntry)
    }
}
