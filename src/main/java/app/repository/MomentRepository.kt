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
import kotlinx.coroutines.flow.StateFlow
import picture.PictureUpdateState
import picture.PostError
import picture.UploadResult

/**
 * Result takes the error type first and the success type second, as Failure and Success use it in
 * the mapper; a Unit second means success carries no value.
 */
interface MomentRepository {
    suspend fun refreshMoments()

    suspend fun updateMoment(event: Post)

    suspend fun deleteMoment(postId: String)

    fun observeMomentCount(): Flow<Int>

    suspend fun hasPendingMoments(): Boolean

    suspend fun loadMomentPage()

    fun observeMoments(): Flow<MyPosts>

    suspend fun saveMoment(event: Moment)

    suspend fun uploadMoment(
        imagePath: String,
        context: Audience,
        container: ScreenName,
        isBackCamera: Boolean
    ): Result<PostError, Unit>

    /**
     * PictureUpdateState is the failure side here, and DeletedPost the success value.
     */
    suspend fun fetchMomentDetails(moment: String): Result<PictureUpdateState, DeletedPost>

    fun observeUploadState(): StateFlow<*>

    suspend fun filterMoments(
        predicate: MyPosts,
        context: (String) -> Boolean,
        scope: Int,
        userId: Int
    )

    suspend fun isSyncEnabled(): Boolean

    suspend fun syncMoments()

    suspend fun reportMoment(description: String, postId: String): Result<ClientError, Unit>

    /**
     * UploadResult is the failure type; success carries nothing.
     */
    suspend fun loadSettings(): Result<UploadResult, Unit>

    suspend fun clearCache(event: SendPost)
}
