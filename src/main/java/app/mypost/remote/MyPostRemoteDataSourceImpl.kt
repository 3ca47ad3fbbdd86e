/*
 * Wraps each PostApi call for the user's own posts in apiCall and converts its failure through the
 * resultConverter extensions, pairing a case-specific mapper with a fallback mapper for each
 * operation. Delete, caption and visibility calls drop their response payload to Unit. Visibility
 * goes through VisibilityMapper when building requests and again when reading created posts.
 * postEvraRo builds a PostBody from the two camera images and their metadata, sends it, and turns
 * the response into a Post, or into null if required fields are missing or malformed.
 */
package app.mypost.remote

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.Audience
import app.entities.Caption
import app.entities.Location as Location2
import app.entities.MusicVisibility
import app.entities.Post
import app.entities.EvraRoImage as PostImage
import app.entities.PostMusic
import app.error.EvraRoNetworkError as ApiError
import app.error.ClientError
import app.error.ErrorMapper
import app.mapper.VisibilityMapper
import app.network2.apiCall
import ah.Image
import ah.Location
import ah.PostApi
import ah.PostBody
import post.AlreadyDeletedMapper
import post.OldPostErrorMapper
import post.SongMapper
import post.ToErrorWrapper
import post.ToGenericErrorWrapper
import app.post.remote.MyPostCaptionRequestBody
import app.post.remote.MyPostVisibilityRequestBody
import kotlinx.datetime.Instant as Timestamp
import picture.PictureUpdateState
import picture.PostError

/**
 * resultConverter is used only as a with receiver, so that its mapError and toClientError
 * extensions apply to the raw call error.
 */
internal class MyPostRemoteDataSourceImpl(
    private val api: PostApi,
    private val errorMapper: SongMapper,
    private val resultConverter: ErrorMapper,
    private val postConverter: VisibilityMapper
) : MyPostRemoteDataSource {
    /**
     * Calls deletePosts with no id; failures are tried against AlreadyDeletedMapper and then
     * wrapped by ToErrorWrapper, as in deleteAddtionalPost.
     */
    override suspend fun deleteMyPost(): Result<PictureUpdateState, Unit> =
        apiCall { api.deletePosts() }
            .map {}
            .mapError { error -> with(resultConverter) { error.mapError(AlreadyDeletedMapper, ToErrorWrapper) } }


    /**
     * No error keys are picked out here; every failure becomes a plain ClientError.
     */
    override suspend fun captionMyPost(id: String, caption: String): Result<ClientError, Unit> =
        apiCall { api.updateCaption(id, MyPostCaptionRequestBody(caption = caption)) }
            .map {}
            .mapError { with(resultConverter) { it.toClientError() } }

    override suspend fun updateMyPostVisibility(visibility: Audience): Result<PostError, Unit> {
        // The Audience is converted once, before the call, so the request body always holds the
        // API value.
        val visibilityType = postConverter.toApiVisibility(visibility)
        return apiCall { api.updateVisibility(MyPostVisibilityRequestBody(visibilityType)) }
            .map {}
            .mapError { error ->
                with(resultConverter) {
                    // VisibilityUpgradeCheck returns null for keys it does not know, and
                    // ErrorToStateMapper wraps a ClientError as Generic.
                    error.mapError(
                        VisibilityUpgradeCheck,
                        ErrorToStateMapper
                    )
                }
            }
    }


    /**
     * Deletes a single post by id, with the same error mapping as deleteMyPost.
     */
    override suspend fun deleteAddtionalPost(id: String): Result<PictureUpdateState, Unit> =
        apiCall { api.deletePost(id) }
            .map {}
            .mapError { error -> with(resultConverter) { error.mapError(AlreadyDeletedMapper, ToErrorWrapper) } }

    /**
     * Both images share bucketUrl, visibility is sent as a one-element list, and lateInSeconds is
     * sent as retakeCounter; the location's longitude is passed before its latitude.
     */
    override suspend fun postEvraRo(
        frontImagePath: String,
        frontImage: PostImage,
        backImagePath: String,
        backImage: PostImage,
        isLate: Boolean,
        postVisibility: Audience,
        takenAt: Timestamp,
        location: Location2?,
        lateInSeconds: Int,
        music: PostMusic?,
        bucketUrl: String
    ) = PostBody(
        frontCamera = Image(
            bucket = bucketUrl,
            path = frontImagePath,
            height = frontImage.height,
            width = frontImage.width
        ),
        backCamera = Image(
            bucket = bucketUrl,
            path = backImagePath,
            height = backImage.height,
            width = backImage.width
        ),
        takenAt = takenAt,
        isLate = isLate,
        visibility = listOf(postConverter.toApiVisibility(postVisibility)),
        retakeCounter = lateInSeconds,
        location = location?.run { Location(longitude, latitude) },
        music = music.takeIf {
            // A null music passes this check, because null is not NoMusic, but ?.run then still
            // yields null; NoMusic also yields null, so the post goes without music.
            it?.visibility != MusicVisibility.NoMusic
        }?.run {
            // preview drops the query string, so "a/b.mp3?x=1" becomes "a/b.mp3"; the elvis only
            // matters when previewUrl is null, since split always returns at least one element.
            PostBody.Music(
                isrc = isrc,
                track = track,
                artist = artist,
                artwork = artwork,
                preview = previewUrl?.split("?")?.firstOrNull() ?: previewUrl,
                provider = provider,
                visibility = visibility.apiValue,
                providerId = providerId,
                openUrl = openUrl,
                audioType = type.name.lowercase(),
            )
        }
    ).let { body ->
        apiCall { api.createPost(body) }
    }.map {
        // Each !! and the timestamp parse can throw; the catch turns any such throw into Failure
        // instead of letting it escape.
        val mapped: Result<ClientError, Post> = try {
            val caption = it.caption
            val primaryCaption = when {
                caption == null -> Caption.NotSet
                else -> Caption.Set(caption)
            }

            val locationMapped = it.location?.let { loc ->
                Location2(loc.longitude, loc.latitude)
            }
            // Non-positive values are dropped, so 0 becomes null while 45 stays 45.
            val lateInSec = it.lateInSeconds?.takeIf { it > 0 }
            // A missing or non-ISO-8601 takenAt throws here and is caught below.
            val takenAtInstant = Timestamp.parse(it.takenAt!!)
            Success(
                Post(
                    id = it.id!!,
                    takenAt = takenAtInstant,
                    primaryImage = it.primary!!.run {
                        // PostImage takes url, then height, then width.
                        PostImage(url!!, height!!, width!!)
                    },
                    secondaryImage = it.secondary!!.run {
                        PostImage(url!!, height!!, width!!)
                    },
                    isMain = it.isMain!!,
                    isLate = it.isLate!!,
                    caption = primaryCaption,
                    location = locationMapped,
                    retakeCounter = it.retakeCounter!!,
                    lateInSeconds = lateInSec,
                    music = it.music?.let(SongMapper.Companion::toSong),
                    visibilities = postConverter.parseVisibilities(it.visibility)
                )
            )
        } catch (e: Throwable) {
            // This Unknown error is never returned; the when below turns it into a null post.
            Failure(ClientError.Unknown(e))
        }
        // A response that cannot be mapped still succeeds, just without a post
        when (mapped) {
            is Success -> mapped.value
            is Failure -> null
        }
    }.mapError {
        // Creation failures go through OldPostErrorMapper first and are then wrapped by
        // ToGenericErrorWrapper.
        with(resultConverter) {
            it.mapError(
                OldPostErrorMapper,
                ToGenericErrorWrapper
            )
        }
    }

    /**
     * The result depends only on errorKey and ignores year; only "too-many-visibility-upgrades"
     * maps to Missing, while a null error or any other key gives null.
     */
    private object VisibilityUpgradeCheck :
        Function2<Int, ApiError?, PostError?> {

        override fun invoke(year: Int, error: ApiError?): PostError? {
            return when (error?.errorKey) {
                "too-many-visibility-upgrades" -> PostError.Missing
                else -> null
            }
        }
    }

    /**
     * Wraps any ClientError in PostError.Generic and never returns null.
     */
    private object ErrorToStateMapper :
        Function1<ClientError, PostError> {

        override fun invoke(error: ClientError): PostError {
            return PostError.Generic(error)
        }
    }
}
