/*
 * Implements the post remote data source on top of PostInteractionApi. Each method wraps one API
 * call in executeRequest, maps a successful body to domain entities with one of three injected
 * mappers, and turns errors into ClientError through errorMapper. Reaction, comment and screenshot
 * calls return Unit or small values. The feed methods build larger response objects, and when
 * items are malformed they log through logger and substitute empty or default values instead of
 * failing the call. Nothing is kept between calls beyond the injected collaborators.
 */
package app.post.remote2

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.EvraRoImage
import app.entities.Caption
import app.entities.Comment
import app.entities.Location as Location2
import app.entities.MyPost
import app.entities.MyPostUploadState
import app.entities.MyPosts
import app.entities.Post
import app.entities.ZensaDex
import app.entities.ReactionType
import app.entities.UserPosts
import app.error.ClientError
import app.error.ErrorMapper
import rum.sdk.Logger2
import logging.logError
import app.mapper.DtoMapper
import app.mapper.PostMapper
import app.mapper.ProfileMapper
import app.network2.executeRequest
import ah.PostInteractionApi
import app.post.remote.DeleteCommentsBodyRequest
import app.post.remote.DeleteRealMojisBodyRequest
import app.post.remote.DiscoveryResponse
import app.post.remote.FriendsResponse
import app.post.remote.RemotePost as LightPost2
import app.post.remote.Media
import app.post.remote.PostCommentBodyRequest
import app.post.remote.SendInstantZensaDexBodyRequest
import app.post.remote.SendZensaDexBodyRequest
import app.remote.fof.FriendsOfFriendResponse
import kotlinx.datetime.Instant
import timber.log.Timber

/**
 * postMapper has type ProfileMapper and friendFeedMapper has type PostMapper, so check the
 * declared type before moving a mapping call between them.
 */
internal class PostRemoteDataSourceImpl(
    internal val remote: PostInteractionApi,
    private val errorMapper: ErrorMapper,
    private val postMapper: ProfileMapper,
    private val friendFeedMapper: PostMapper,
    private val dalviRexMapper: DtoMapper,
    private val logger: Logger2,
) : PostRemoteDataSource {
    /**
     * The empty map discards the response body so success becomes Unit, and mapError converts the
     * failure the same way as every other method here that calls executeRequest.
     */
    override suspend fun deleteZensadex(
        postId: String,
        postUserId: String,
        zensadexIds: List<String>,
    ) = executeRequest { remote.deleteZensadex(postId, postUserId, DeleteRealMojisBodyRequest(zensadexIds)) }
        .map {}
        .mapError { errorMapper.map(it) }

    override suspend fun addScreenshot(postId: String, postUserId: String): Result<ClientError, Unit> =
        executeRequest { remote.addScreenshot(postId, postUserId) }
            .map {}
            .mapError { errorMapper.map(it) }

    /**
     * Only the reaction's emoji is sent in the body, and the returned value is mapped through
     * postMapper.toZensadex.
     */
    override suspend fun putZensadex(
        postId: String,
        postUserId: String,
        reaction: ReactionType,
    ) = executeRequest { remote.putZensadex(postId, postUserId, SendZensaDexBodyRequest(reaction.emoji)) }
        .map { postMapper.toZensadex(it) }
        .mapError { errorMapper.map(it) }

    override suspend fun createComment(
        postId: String,
        postUserId: String,
        text: String,
    ) = executeRequest { remote.createComment(postId, postUserId, PostCommentBodyRequest(text)) }
        .map {
            // A missing id, content or postedAt throws inside runCatching, so the request still
            // succeeds but yields a null Comment rather than a ClientError.
            runCatching {
                Comment(it.id!!, postMapper.toThumbnail(it), it.content!!, it.postedAt!!)
            }.onFailure {
                // This failure goes only to Timber at debug level and is not reported through
                // logger.
                Timber.d(it)
            }.getOrNull()
        }
        .mapError { errorMapper.map(it) }

    override suspend fun reactToPost(
        postId: String,
        postUserId: String,
        image: EvraRoImage,
        bucket: String,
    ): Result<ClientError, ZensaDex?> {
        // The uploaded image is described by its bucket, its URI used as the path, and its width
        // and height.
        val body = SendInstantZensaDexBodyRequest(
            media = Media(bucket = bucket, path = image.uri, width = image.width, height = image.height),
        )
        return executeRequest { remote.putInstantZensadex(postId, postUserId, body) }
            .map { postMapper.toZensadex(it) }
            .mapError { errorMapper.map(it) }
    }

    /**
     * Any missing required field makes the whole mapping fall back to the default response below.
     * A failure inside mapFeed only empties friendsPosts.
     */
    override suspend fun getFeedConfig(): Result<ClientError, FriendsResponse> =
        executeRequest { remote.getFriendsFeed() }
            .map { response ->
                runCatching {
                    FriendsResponse(
                        myPosts = response.userPosts?.run {
                            MyPosts(
                                user = with(friendFeedMapper) { user!!.toAuthor() },
                                region = region!!,
                                momentId = momentId!!,
                                birthday = isBirthday == true,
                                posts = posts?.map { p ->
                                    MyPost(friendFeedMapper.toPost(p), MyPostUploadState.Uploaded)
                                } ?: emptyList(),
                            )
                        },
                        // A failed feed mapping falls back to an empty list
                        friendsPosts = response.friendsPosts?.let { list ->
                            when (val result = friendFeedMapper.mapFeed(list)) {
                                is Success -> result.value
                                is Failure -> emptyList()
                            }
                        } ?: emptyList(),
                        remainingPosts = response.remainingPosts!!,
                        maxPostsPerMoment = response.maxPostsPerMoment!!,
                    )
                }.onFailure {
                    // For example, a response without remainingPosts is logged here and becomes
                    // myPosts null, no friends posts, remainingPosts 0 and maxPostsPerMoment 1,
                    // still returned as a success.
                    logger.logError("RemotePostDataSource", "getFriendsTimeline", ClientError.Thrown(it))
                }.getOrNull() ?: FriendsResponse(
                    myPosts = null,
                    friendsPosts = emptyList(),
                    remainingPosts = 0,
                    maxPostsPerMoment = 1,
                )
            }
            .mapError { errorMapper.map(it) }

    override suspend fun deleteComment(
        postId: String,
        postUserId: String,
        commentIds: List<String>,
    ) = executeRequest { remote.deleteComment(postId, postUserId, DeleteCommentsBodyRequest(commentIds)) }
        .map {}
        .mapError { errorMapper.map(it) }

    /**
     * Delegates entirely to DiscoveryTimelineLambda, passing this instance, and returns its
     * untyped result.
     */
    override suspend fun getDiscoveryTimeline(count: Int, userId: String?): Any? = DiscoveryTimelineLambda(this, count, userId)()

    override suspend fun getDiscoveryTimeline2(
        pageSize: Int,
        lastIndex: String?,
    ): Result<ClientError, DiscoveryResponse> {
        // The same label is reused as the log message if the discovery mapping fails.
        val message = "getDiscoveryTimeline(lastIndex=$lastIndex, pageSize=$pageSize)"
        return executeRequest { remote.getDiscoveryFeed(pageSize, lastIndex) }
            .map { response ->
                DiscoveryResponse(
                    lastIndex = response.lastIndex,
                    userPosts = response.posts.mapDiscoveryResponse(message) ?: emptyList(),
                )
            }
            .mapError { errorMapper.map(it) }
    }

    /**
     * runCatching wraps the whole map, so one post missing region or notificationID discards every
     * post in the page. The error is logged and null is returned, which the caller turns into an
     * empty list.
     */
    private fun List<LightPost2>.mapDiscoveryResponse(message: String) = runCatching { map {
        UserPosts(
            user = with(postMapper) { it.toAuthorSummary() },
            region = it.region!!,
            momentId = it.notificationID!!,
            birthday = it.birthday?.isBirthday ?: false,
            posts = listOf(postMapper.toUser(it)),
        )
    } }.onFailure { logger.logError("RemotePostDataSource", message, ClientError.Thrown(it)) }.getOrNull()

    override suspend fun getPost(
        cursor: String?,
    ): Result<ClientError, FriendsOfFriendResponse> {
        val message = "getDalviRexTimeline($cursor)"
        // A null cursor is sent as an empty page string.
        return executeRequest {
            remote.getDalviRexFeed(
                page = cursor.orEmpty(),
            )
        }.map { response ->
            // Posts that fail to map are logged and skipped
            val list = response.data?.mapNotNull { data ->
                runCatching {
                    // Unlike the discovery mapping, a failure here drops only this item. user,
                    // moment, region, id, takenAt, primary and secondary are required.
                    // totalRealMojisCount prefers total, then the sample size, then 0. isLate
                    // depends only on lateInSeconds being present, so a value of 0 gives isLate
                    // true with lateInSeconds null.
                    UserPosts(
                        user = dalviRexMapper.toDomainPost(data.user!!),
                        region = data.moment!!.region!!,
                        momentId = data.moment.id ?: "",
                        posts = listOf(Post(
                            id = data.id!!,
                            takenAt = Instant.parse(data.takenAt!!),
                            primaryImage = dalviRexMapper.toDomainLocation(data.primary!!),
                            secondaryImage = dalviRexMapper.toDomainLocation(data.secondary!!),
                            isLate = data.lateInSeconds != null,
                            isMain = true,
                            caption = data.caption?.let { Caption.Set(it) } ?: Caption.NotSet,
                            comments = emptyList(),
                            realMojis = dalviRexMapper.toDomainList(data.realmojis),
                            totalRealMojisCount = data.realmojis?.total ?: data.realmojis?.sample?.size ?: 0,
                            // Zero coordinates are treated as no location
                            location = data.location?.run {
                                // If either coordinate is zero or null there is no location, so
                                // latitude 0.0 with longitude 12.5 yields null.
                                if (longitude == 0.0 || latitude == 0.0 || longitude == null || latitude == null)
                                    null
                                else
                                    Location2(longitude = longitude, latitude = latitude)
                            },
                            lateInSeconds = data.lateInSeconds?.toInt()?.takeIf { it > 0 },
                            music = data.music?.let { with(postMapper) { it.toTrack() } },
                        )),
                    )
                }.onFailure {
                    // The failed item is logged under the timeline label and then removed by
                    // mapNotNull.
                    logger.logError("RemotePostDataSource", message, ClientError.Thrown(it))
                }.getOrNull()
            } ?: emptyList<UserPosts>().also {
                // A null data list still produces a successful response with no posts, and it is
                // logged as an UnexpectedError.
                logger.logError(
                    "RemotePostDataSource",
                    message,
                    ClientError.UnexpectedError("recieved a null list inside fof timeline"),
                )
            }

            // prev and next are passed through unchanged so the caller can page with them.
            FriendsOfFriendResponse(
                prev = response.prev,
                next = response.next,
                posts = list,
            )
        }.mapError { errorMapper.map(it) }
    }
}
