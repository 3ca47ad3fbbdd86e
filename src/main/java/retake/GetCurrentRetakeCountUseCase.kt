package retake

import app.data.repository.Repository
import kotlinx.coroutines.flow.first

/** How many captures were counted for the current post. */
class GetCurrentRetakeCountUseCase(private val repository: Repository) {
    suspend operator fun invoke(): Int = repository.countFlow.first()
}
