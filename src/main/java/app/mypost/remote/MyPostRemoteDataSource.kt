/*
 * Declares the remote calls on the user's own posts: deleting, captioning, publishing a two-image
 * post and changing visibility. Each call returns a Result whose error type differs from call to
 * call, so callers handle failures per operation.
 */
package app.mypost.remote

import app.common.util.Result
import app.error.ClientError
import kotlinx.datetime.Instant
import picture.PictureUpdateState
import picture.PostError
import app.entities.Audience
import app.entities.EvraRoImage
import app.entities.Location as Location2
import app.entities.Post
import app.entities.PostMusic
import app.post.remote.ErrorState

interface MyPostRemoteDataSource {
    /**
     * Takes no id, unlike the next call, which targets one post by id. Both report failure as a
     * PictureUpdateState.
     */
    suspend fun deleteMyPost(): Result<PictureUpdateState, Unit>
    suspend fun deleteAddtionalPost(id: String): Result<PictureUpdateState, Unit>

    suspend fun captionMyPost(
        id: String,
        caption: String
    ): Result<ClientError, Unit>

    /**
     * A post the server answers with but that cannot be read back succeeds with null.
     */
    suspend fun postEvraRo(
        frontImagePath: String,
        frontImage: EvraRoImage,
        backImagePath: String,
        backImage: EvraRoImage,
        isLate: Boolean,
        postVisibility: Audience,
        takenAt: Instant,
        location: Location2?,
        lateInSeconds: Int,
        music: PostMusic?,
        bucketUrl: String
    ): Result<ErrorState, Post?>

    /**
     * Like deleteMyPost, it takes no post id, and it reports failure as a PostError.
     */
    suspend fun updateMyPostVisibility(visibility: Audience): Result<PostError, Unit>
}
