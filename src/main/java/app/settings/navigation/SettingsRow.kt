package app.settings.navigation

import androidx.compose.ui.unit.Dp

/**
 * One settings entry; icon size and end indicator default to null.
 */
data class SettingsRow(
    val icon: Int,
    val text: String,
    val action: SettingsDestination,
    val startIconSize: Dp? = null,
    val endIndicator: EndIndicator? = null
) {
    data class EndIndicator(
        val text: String,
        val icon: Int? = null
    )
}
