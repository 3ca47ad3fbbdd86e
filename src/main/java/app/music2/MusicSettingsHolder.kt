/*
 * Holds a Repository reference and adds no behavior of its own.
 */
package app.music2

import app.data.repository.Repository

class MusicSettingsHolder(
  val settingsRepository: Repository,
)
