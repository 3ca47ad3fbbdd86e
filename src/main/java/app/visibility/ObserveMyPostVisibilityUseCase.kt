package app.visibility

import app.entities.Audience as PostVisibility
import app.repository.MomentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Who can see one of my posts, kept up to date; null when [postId] is not one of my posts.
 */
class ObserveMyPostVisibilityUseCase(
    private val momentRepository: MomentRepository,
) {
    operator fun invoke(postId: String): Flow<Set<PostVisibility>?> =
        momentRepository.observeMoments().map { moments -> moments?.posts?.firstOrNull { it.post.id == postId }?.post?.visibilities }
}
