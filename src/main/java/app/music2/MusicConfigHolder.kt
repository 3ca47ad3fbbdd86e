/*
 * Holds a SettingsRepository reference and adds no behavior of its own.
 */
package app.music2

import app.settings.repository.SettingsRepository

class MusicConfigHolder(
  val config: SettingsRepository,
)
