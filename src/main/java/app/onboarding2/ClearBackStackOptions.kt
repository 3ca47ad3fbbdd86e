package app.onboarding2

import androidx.navigation.NavOptionsBuilder

/**
 * Predefined navigation options that clear the back stack.
 */
internal val ClearBackStackOptions: NavOptionsBuilder.() -> Unit = {
    // When navigating to a new destination, pops up to the root of the graph
    // and excludes the root/first destination from the back-stack.
    popUpTo(0) {
        // Without this the root stays under the new destination and Back returns to it.
        inclusive = true
    }
}
