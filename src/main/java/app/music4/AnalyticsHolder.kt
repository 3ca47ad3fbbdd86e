/*
 * Holds one SettingsRepository, exposed as the analytics property.
 */
package app.music4

import app.settings.repository.SettingsRepository

class AnalyticsHolder(
    val analytics: SettingsRepository,
)
