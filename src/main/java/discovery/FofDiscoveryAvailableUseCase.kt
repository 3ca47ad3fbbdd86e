/*
 * Builds the flows that decide whether the friends-of-friends dialog shows, and offers the helpers
 * they depend on. The term flow feeds a combined flow together with the moments and preferences,
 * and that flow calls back into this object for the visibility check. Both flows are built once on
 * first access and reused afterwards.
 */
package discovery

import app.common.util.Result
import app.common.util.Success
import app.common.util.zip3
import app.entities.Audience
import app.entities.MyPost
import app.entities.MyPosts
import analytics4.ScreenName
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import picture.PostError
import terms.TermsRepository

/**
 * Handles logic when a users has a FoF-visible moment or is missing their today's memory
 *
 **/
class FofDiscoveryAvailableUseCase(
    val postRepository: MomentRepository,
    val termsRepository: TermsRepository,
    val settingsRepository: SettingsRepository,
) {

    /**
     * Built on first access, then reused by fofDiscoveryAvailableFlow and any other reader.
     */
    val connectFofTermFlow: ConnectFofTermFlow by lazy {
        ConnectFofTermFlow(
            upstream = termsRepository.getTerm(TermsRepository.TermType.showFriendsToFriends),
        )
    }

    /**
     * The triple must come out as Boolean, MyPosts? and FeatureFlags in that order, matching what
     * FofDiscoveryAvailableFlow reads from first, second and third; passing this lets the flow
     * call hasFofVisibleMoment.
     */
    val fofDiscoveryAvailableFlow: FofDiscoveryAvailableFlow by lazy {
        FofDiscoveryAvailableFlow(
            upstream = connectFofTermFlow.zip3(
                postRepository.observeMoments(),
                settingsRepository.getPreferences()
            ),
            useCase = this
        )
    }

    /**
     * A null postId skips the upload and succeeds, and a null result from uploadMoment also
     * becomes Success(Unit), so only a returned failure reaches the caller.
     */
    suspend fun updateMyPostVisibilityToFof(postId: String?): Result<PostError, Unit> {
        return if (postId != null) postRepository.uploadMoment(
            postId = postId, visibility = Audience.FriendOfFriends,
            screenName = ScreenName.TimelineFof,
            optimistic = false
        ) ?: Success(Unit)
        else Success(Unit)
    }

    /**
     * Null posts count as visible; otherwise at least one post must pass isFriendsAudience, so an
     * empty list gives false.
     */
    fun hasFofVisibleMoment(myPost: MyPosts?): Boolean {
        return myPost == null || myPost.posts.any { post ->
            post.isFriendsAudience
        }
    }

    // Only the second and third audience values count as visible to friends of friends
    private val MyPost.isFriendsAudience: Boolean
        get() = when (post.visibilities?.maxOrNull()?.ordinal) {
            // Only the highest visibility by enum order decides; null or empty visibilities give a
            // null ordinal and fall to false.
            1, 2 -> true
            else -> false
        }
}
