package app.visibility

import analytics4.ScreenName
import app.entities.Audience
import app.repository.MomentRepository

/**
 * Changes who can see my post (PATCH content/posts/visibility); [automatic] applies it locally
 * before the server answers and rolls it back on failure.
 */
class ChangeMyPostVisibilityUseCase(
    private val momentRepository: MomentRepository,
) {
    suspend operator fun invoke(postId: String, audience: Audience, screen: ScreenName, automatic: Boolean) =
        momentRepository.uploadMoment(postId, audience, screen, automatic)
}
