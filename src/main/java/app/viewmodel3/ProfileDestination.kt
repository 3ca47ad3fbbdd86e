/*
 * Builds the profile route from a Json instance through profileRouteScreen.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import kotlinx.serialization.json.Json

/**
 * profileRouteScreen runs once for each json given, and the returned lambda only forwards the
 * scope and entry to that screen.
 */
val ProfileDestination: (Json) -> @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { json -> profileRouteScreen(json).let { screen -> { scope, entry -> screen(scope, entry) } } }
