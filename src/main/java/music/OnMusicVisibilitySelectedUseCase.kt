package music

import app.data.repository.Repository
import app.entities.MusicVisibility

/** Stores who may see the music attached to the next post. */
class OnMusicVisibilitySelectedUseCase(private val repository: Repository) {
    suspend operator fun invoke(visibility: MusicVisibility) = repository.updateSettings(visibility)
}
