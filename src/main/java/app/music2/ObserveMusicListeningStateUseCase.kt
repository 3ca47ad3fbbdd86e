package app.music2

import app.data.repository.Repository
import app.sync2.SyncSource

/**
 * Only bundles two repositories; settingsRepository supplies the visibility flow.
 */
class ObserveMusicListeningStateUseCase(
  val musicRepository: SyncSource,
  val settingsRepository: Repository,
)
