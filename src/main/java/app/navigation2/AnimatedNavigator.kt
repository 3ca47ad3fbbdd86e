/*
 * Navigator for destinations holding composable content; navigate pushes each entry with a
 * transition, popBackStack pops with one, and each updates isPopping so composables can read the
 * last direction.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.Navigator
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedVisibilityScope

@Navigator.Name("animatedComposable")
class AnimatedNavigator : Navigator<AnimatedNavigator.AnimatedDestination>() {

    /**
     * Compose state: starts false, false after navigate, true after popBackStack.
     */
    val isPopping = mutableStateOf(false)

    /**
     * Default destination whose content lambda renders nothing.
     */
    override fun createDestination() =
        AnimatedDestination(this) { _, _ -> }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        entries.forEach { entry ->
            state.pushWithTransition(entry)
        }
        // Reset even when entries is empty.
        isPopping.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, saveState: Boolean) {
        state.popWithTransition(popUpTo, saveState)
        isPopping.value = true
    }

    class AnimatedDestination(
        navigator: AnimatedNavigator,
        val content: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit
    ) : NavDestination(navigator)
}
