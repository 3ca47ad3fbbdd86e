package app.settings.navigation

import app.deeplink2.NavRoute

/**
 * Settings navigation targets; only Navigation carries a route.
 */
sealed interface SettingsDestination {
    object Back: SettingsDestination

    object Close: SettingsDestination

    object Home: SettingsDestination

    data class Navigation(val destination: NavRoute): SettingsDestination
}
