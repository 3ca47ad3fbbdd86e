/*
 * Groups settings rows under one section title.
 */
package app.settings.navigation

data class SettingsSection(
    val title: String,
    val rows: List<SettingsRow>
)
