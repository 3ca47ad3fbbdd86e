package app.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Switches the app reads from its remote configuration. No configuration is fetched, so each
 * switch keeps its default (off).
 */
class RemoteConfig {
    data class Flag(val isEnabled: Boolean)

    private val revampedReportForSharedMoments = MutableStateFlow(Flag(false))

    /** On: reporting a shared post opens the report screen; off: it shows the report alert. */
    fun useRevampedReportForBooshSharedMoments(): Flow<Flag> = revampedReportForSharedMoments
}
