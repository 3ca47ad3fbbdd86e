/*
 * Declares the moment data contract. Suspend calls refresh, page, save, upload, report and filter
 * posts, and flows expose the moment list, a count and upload signals. The error type changes from
 * call to call: uploads use PostError and reports use ClientError.
 */
package app.repository

import analytics4.ScreenName
import app.common.util.Result
import app.entities.Audience
import app.entities.Moment
import app.entities.MyPosts
import app.entities.Post
import app.error.ClientError
import app.post.DeletedPost
import app.post.SendPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import picture.PostError
import picture.PictureUpdateState
import picture.UploadResult

interface MomentRepository {
    suspend fun refreshMoments()

    suspend fun updateMoment(post: Post)

    suspend fun removeUserFromPosts(userId: String)

    fun observeMomentCount(): Flow<Int>

    suspend fun hasPendingMoments(): Boolean

    suspend fun loadMomentPage()

    fun observeMoments(): Flow<MyPosts?>

    suspend fun saveMoment(moment: Moment)

    suspend fun uploadMoment(
        postId: String,
        visibility: Audience,
        screenName: ScreenName,
        optimistic: Boolean
    ): Result<PostError, Unit>

    /**
     * In Result the error type comes first, so PictureUpdateState fills the error slot and
     * DeletedPost fills the success slot.
     */
    suspend fun fetchMomentDetails(postId: String): Result<PictureUpdateState, DeletedPost>

    /**
     * Carries Unit, so each emission is a bare signal with no payload.
     */
    fun observeUploadState(): SharedFlow<Unit>

    suspend fun filterMoments(
        posts: MyPosts,
        isVisible: (String) -> Boolean,
        allowedPosts: Int,
        maxPosts: Int
    )

    suspend fun isSyncEnabled(): Boolean

    suspend fun syncMoments(): Int

    suspend fun reportMoment(postId: String, caption: String): Result<ClientError, Unit>

    suspend fun loadSettings(): Result<UploadResult, Unit>

    suspend fun clearCache(newPost: SendPost)
}
