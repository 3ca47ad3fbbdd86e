package app.visibility

import app.domain.mypost.ObserveMyPostVisibilityCollector
import app.entities.Audience as PostVisibility
import app.repository.MomentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Who can see one of my posts, kept up to date: the widest audience of my main post [postId]; null
 * when [postId] is not my main post.
 */
class ObserveMyPostVisibilityUseCase(
    private val momentRepository: MomentRepository,
) {
    operator fun invoke(postId: String): Flow<PostVisibility?> = flow {
        momentRepository.observeMoments().collect(ObserveMyPostVisibilityCollector(this, postId))
    }
}
