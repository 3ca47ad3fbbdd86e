/*
 * Opens PendingDeletionEntry with the number of days read from the route, plus
 * Destination.EmptyDestination.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.deletion.PendingDeletionEntry
import app.destinations.Destination

/**
 * The argument must be present and numeric. A missing one throws NullPointerException, "abc"
 * throws NumberFormatException, and "3" gives 3L.
 */
val PendingDeletionDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, backStackEntry ->
        val days = backStackEntry.arguments?.getString("numberOfDaysRemaining")!!.toLong()
        PendingDeletionEntry(days, Destination.EmptyDestination)
    }
