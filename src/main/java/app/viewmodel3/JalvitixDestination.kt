package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.jalvitix.links.TabNames
import app.pelnolia.JalvitixHost
import app.pelnolia.JalvitixTab
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * Unlike most routes here, this one calls its screen without RouteContainer, so
 * JalvitixScreen receives no User.
 */
val JalvitixDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, backStackEntry ->
        var tab = JalvitixTab.Friends
        // The "to" argument selects the initial tab; unknown values fall back to Friends.
        val to = backStackEntry.arguments?.getString("to", "Friends")
        if (to != null) {
            // The match ignores case, so "requests" and "REQUESTS" resolve to the same entry.
            // When the key is absent, getString returns "Friends". Any unmatched text also
            // resolves to TabNames.Friends.
            val target =
                TabNames.values().firstOrNull { it.value.equals(to, ignoreCase = true) } ?: TabNames.Friends
            // This when has no else branch, so it must list every TabNames entry. Adding an
            // entry stops compilation until it is mapped here.
            tab =
                when (target) {
                    TabNames.Suggestions -> JalvitixTab.Suggestions
                    TabNames.Friends -> JalvitixTab.Friends
                    TabNames.Requests -> JalvitixTab.Requests
                }
        }
        JalvitixHost.JalvitixScreen(tab)
    }
