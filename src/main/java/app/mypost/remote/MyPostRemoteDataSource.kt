package app.mypost.remote

import app.common.util.Result
import app.error.ClientError
import kotlinx.datetime.Instant
import picture.PictureUpdateState
import picture.PostError
import app.entities.Audience
import app.entities.EvraRoImage
import app.entities.Location as Location2
import app.entities.PostMusic

/**
 * Each call suspends; in Result the first type argument is the failure side.
 */
interface MyPostRemoteDataSource {
    suspend fun fetchLatestPost(): Result<PictureUpdateState, Unit>
    suspend fun fetchPostById(postId: String): Result<PictureUpdateState, Unit>

    /**
     * Upload failures are reported as ClientError, not PostError.
     */
    suspend fun uploadMedia(
        url: String,
        contentType: String
    ): Result<ClientError, Unit>

    /**
     * Every field except isLate and retakeCount may be null.
     */
    suspend fun postEvraRo(
        frontPath: String?,
        frontImage: EvraRoImage?,
        backPath: String?,
        backImage: EvraRoImage?,
        isLate: Boolean,
        audience: Audience?,
        postTime: Instant?,
        location: Location2?,
        retakeCount: Int,
        music: PostMusic?,
        caption: String?
    ): Result<PostError, Unit>

    suspend fun fetchMemories(audience: Audience): Result<PostError, Unit>
}
