/*
 * Maps the route's tab argument to the home section that HomeScreen opens on, inside
 * RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.pager2.HomeScreen
import app.pager2.HomeSection
import java.util.Locale

/**
 * The tab name is lower-cased with the default locale before matching. "Video" gives
 * VideoSection(false, 2), while "calendar", a missing argument or any other value gives
 * CalendarSection(1).
 */
val TabRoute: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, backStackEntry ->
        val tabName =
            (backStackEntry.arguments?.getString("tab", "") ?: "").lowercase(Locale.getDefault())
        val section: HomeSection =
            when (tabName) {
                "calendar" -> HomeSection.CalendarSection(1)
                "video" -> HomeSection.VideoSection(false, 2)
                else -> HomeSection.CalendarSection(1)
            }
        RouteContainer(content = { HomeScreen(section) })
    }
