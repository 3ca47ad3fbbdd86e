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
    data class EndIndicator(
        val label: String,
        val icon: Int? = null
    )
}
