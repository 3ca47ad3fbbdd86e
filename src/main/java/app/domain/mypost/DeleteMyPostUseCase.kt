/*
 * Calls fetchMomentDetails with the post id, whose success carries a DeletedPost. On success it
 * may reload the post page and then refreshes the profile. The repository result is always
 * returned unchanged.
 */
package app.domain.mypost

import app.common.util.Success
import app.common.util.Result
import app.data.myuser.MyUserRepository
import app.post.DeletedPost
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import posts2.findPostById
import picture.PictureUpdateState
import kotlinx.coroutines.flow.first

class DeleteMyPostUseCase(
    private val localStore: MyUserRepository,
    private val myPostRepository: MomentRepository,
    private val cache: SettingsRepository,
) {

    suspend fun deleteMyPost(postId: String): Result<PictureUpdateState, DeletedPost> {
        val result = myPostRepository.fetchMomentDetails(postId)
        // A non-Success result is returned as is, skipping the page reload and the profile
        // refresh.
        if (result !is Success) return result

        val deletedPost = result.value
        val isNotificationsEnabled = cache.getPreferences().first().alwaysOnTime
        val myPosts = myPostRepository.observeMoments().first()
        // A null snapshot or an unknown id counts as not main.
        val deletedPostIsMainPost = myPosts?.findPostById(postId)?.post?.isMain ?: false

        // For example, alwaysOnTime true and a non-main post skip the reload, while alwaysOnTime
        // false reloads for any post.
        if (!isNotificationsEnabled || deletedPostIsMainPost) {
            myPostRepository.loadMomentPage()
        }
        // The profile is refreshed after every successful delete.
        localStore.refreshMyProfile()

        return result
    }

}
