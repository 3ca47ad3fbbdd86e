/*
 * Builds the friends-of-friends route from a DeepLinkNavigator, which FofScreen uses for its back
 * button.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.deeplink2.DeepLinkNavigator

val FofDestination: (DeepLinkNavigator) -> @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { navigationManager -> { _, _ -> FofScreen(navigationManager) } }
