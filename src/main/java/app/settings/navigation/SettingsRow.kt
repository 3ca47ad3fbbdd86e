package app.settings.navigation

import androidx.compose.ui.unit.Dp

/**
 * One settings entry; icon size and end indicator default to null.
 */
data class SettingsRow(
    val iconRes: Int,
    val label: String,
    val destination: SettingsDestination,
    val iconSize: Dp? = null,
    val endIndicator: EndIndicator? = null
) {
    /** The end indicator, under the name the profile's settings rows read it by. */
    val trailing get() = endIndicator

    data class EndIndicator(
        val label: String,
        val icon: Int? = null
    ) {
        val title get() = label
        val value get() = icon
    }
}
