package app.settings.navigation

import app.deeplink2.NavRoute

/**
 * What a settings row opens; only Route carries a route.
 */
sealed interface SettingsDestination {
    object Share: SettingsDestination

    object Rate: SettingsDestination

    data class Route(val route: NavRoute): SettingsDestination
}
