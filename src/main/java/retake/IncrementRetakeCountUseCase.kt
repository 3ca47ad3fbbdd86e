package retake

import app.data.repository.Repository

/** Counts one more capture of the current post. */
class IncrementRetakeCountUseCase(private val repository: Repository) {
    suspend operator fun invoke() = repository.refresh()
}
