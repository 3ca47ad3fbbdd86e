/*
 * Turns on the showFriendsToFriends term and, when openSettings is set, uploads the first pinned
 * post with the FriendOfFriends audience. Once the term update succeeds, every early exit returns
 * Success, so a Failure comes only from the term update or the upload.
 */
package app.domain.mypost

import analytics4.ScreenName
import app.common.util.Failure
import app.common.util.Success
import app.entities.Audience
import app.repository.MomentRepository
import picture.PostError
import posts2.firstPinnedPost
import kotlinx.coroutines.flow.first
import terms.TermsRepository
import app.common.util.Result

class ActivateFofTermUseCase(
    private val repositoryHolder: PostRepositoryHolder,
    private val featureFlags: TermsRepository,
    private val userRepository: MomentRepository,
) {

    suspend fun activate(openSettings: Boolean, screenName: ScreenName): Result<PostError, Unit> {
        val result = featureFlags.updateTerm(TermsRepository.TermType.showFriendsToFriends, true)
        // The term error is wrapped as PostError.Generic, and the upload is not tried.
        if (result is Failure) return Failure(PostError.Generic(result.value))

        if (!openSettings) return Success(Unit)
        // first() reads only the current snapshot; a null snapshot means there is nothing to
        // upload, which still counts as success.
        val myPosts = userRepository.observeMoments().first() ?: return Success(Unit)
        val toastPostId = myPosts.firstPinnedPost?.post?.id ?: return Success(Unit)

        // A null result from uploadMoment counts as success.
        return repositoryHolder.repository.uploadMoment(toastPostId, Audience.FriendOfFriends, screenName, true) ?: Success(Unit)
    }
}
