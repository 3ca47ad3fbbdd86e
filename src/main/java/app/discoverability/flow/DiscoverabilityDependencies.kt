/*
 * Groups three repositories into one constructor argument, which several flow stages in this
 * package pass down unchanged to the stages they build.
 */
package app.discoverability.flow

import app.music4.AnalyticsHolder
import app.settings.repository.SettingsRepository
import app.sync2.SyncSource

class DiscoverabilityDependencies(
    val authRepository: SyncSource,
    val musicRepository: SettingsRepository,
    val timelineRepository: AnalyticsHolder
)
