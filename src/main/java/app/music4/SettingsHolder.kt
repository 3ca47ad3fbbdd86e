package app.music4

import app.sync2.SyncSource

/**
 * Holds the source of the synchronized settings.
 *
 * @property settings The source for synchronized application settings.
 */
class SettingsHolder(
    val settings: SyncSource,
)
