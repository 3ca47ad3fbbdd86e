package app.discoverability.flow

import app.music4.AnalyticsHolder
import app.settings.repository.SettingsRepository

/** The settings repository that AnalyticsHolder keeps under the name analytics. */
val AnalyticsHolder.settingsRepository: SettingsRepository get() = analytics
