package postvisibility

import app.data.repository.Repository
import app.entities.Audience

/** Stores the audience the next post goes to. */
class SetPostVisibilityUseCase(private val repository: Repository) {
    suspend operator fun invoke(audience: Audience) = repository.saveItem(audience)
}
