/*
 * Turns remote feed payloads into domain posts: mapFeed walks each feed entry, builds its author
 * with toAuthor and each post with toPost, which in turn maps comments and zensadexes through the
 * private list helpers. Core fields are forced with !! and throw, while a single broken comment or
 * zensadex is dropped. Visibility and music parsing are handed to the injected VisibilityMapper
 * and ProfileMapper.
 */
package app.mapper

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.EvraRoImage
import app.entities.Caption
import app.entities.Comment
import app.entities.Location as Location2
import app.entities.Post
import app.entities.ZensaDex
import app.entities.UserPosts
import app.error.ClientError
import app.logging.Logger2
import app.post.remote.CommentRemoteModel as CommentPostRemoteModel
import app.post.remote.FriendsPostsRemoteModel
import app.post.remote.PostRemoteModel
import app.post.remote.ZensaDexRemoteModel as ZensadexPostRemoteModel
import app.post.remote.UserRemoteModel
import kotlinx.datetime.Instant

class PostMapper(
    private val visibilityMapper: VisibilityMapper,
    private val profileMapper: ProfileMapper
) {

    /**
     * Entries whose posts are null or empty are skipped rather than failed. Example: three
     * entries, one with null posts, one empty and one with two posts, give a Success with one
     * UserPosts holding two posts.
     */
    fun mapFeed(source: List<FriendsPostsRemoteModel>): Result<ClientError, List<UserPosts>> {
        return try {
            Success(
                source.mapNotNull { userPosts ->
                    val posts = userPosts.posts ?: return@mapNotNull null
                    if (posts.isEmpty()) return@mapNotNull null

                    // The !! calls here and inside toAuthor and toPost throw on a missing field,
                    // so one malformed entry turns the whole result into a Failure instead of
                    // dropping only that entry. A null isBirthday reads as false.
                    UserPosts(
                        user = userPosts.user!!.toAuthor(),
                        region = userPosts.region!!,
                        momentId = userPosts.momentId!!,
                        birthday = userPosts.isBirthday == true,
                        posts = posts.map { toPost(it) }
                    )
                }
            )
        } catch (recoverable: Throwable) {
            // Catching Throwable means both Instant.parse format errors and failed null assertions
            // end up wrapped as ClientError.Unexpected.
            Failure(ClientError.Unexpected(recoverable))
        }
    }

    /**
     * Callers outside mapFeed get no Result wrapper, so a missing id, timestamp, image, isMain or
     * isLate throws straight to them. Caption falls back to Caption.NotSet and retakeCounter to 0.
     * Music that fails ProfileMapper.toTrack becomes null without failing the post.
     */
    fun toPost(from: PostRemoteModel): Post {
        return with(from) {
            // Required fields throw if absent. Broken comments and realmojis are dropped one by
            // one and logged. zensadexCount uses the raw list size, so 3 remote realmojis with one
            // broken gives 2 realmojis and a count of 3. A lateInSeconds of 0 or below becomes
            // null. Null screenshots stay null rather than empty.
            Post(
                id = id!!,
                takenAt = Instant.parse(takenAt!!),
                primaryImage = primary!!.run { EvraRoImage(uri = url, width = width.toInt(), height = height.toInt()) },
                secondaryImage = secondary!!.run { EvraRoImage(uri = url, width = width.toInt(), height = height.toInt()) },
                isMain = isMain!!,
                isLate = isLate!!,
                caption = caption?.let { Caption.Set(it) } ?: Caption.NotSet,
                comments = comments?.toCommentList() ?: emptyList(),
                realMojis = realMojis?.toZensadexList() ?: emptyList(),
                totalRealMojisCount = realMojis?.size ?: 0,
                screenshotsV2 = screenshots?.mapNotNull { it.user?.toDomainModel() },
                location = location?.run { Location2(longitude = longitude, latitude = latitude) },
                retakeCounter = retakeCounter ?: 0,
                visibilities = visibility?.let(visibilityMapper::parseVisibilities),
                lateInSeconds = lateInSeconds?.takeIf { it > 0 },
                music = music?.let { with(profileMapper) { it.toTrack() } }
            )
        }
    }

    private fun ZensadexPostRemoteModel.toZensadex(): ZensaDex? {
        // Any missing field turns this zensadex into null, which the list mapper drops.
        return runCatching {
            ZensaDex(
                id = id!!,
                uid = user?.id!!,
                emoji = getEmojiValue()!!,
                type = type!!,
                uri = media!!.url,
                userName = user!!.username!!,
                date = Instant.parse(postedAt!!)
            )
        }.onFailure(Logger2.rootTree::d).getOrNull()
    }

    private fun List<ZensadexPostRemoteModel>.toZensadexList(): List<ZensaDex> {
        return mapNotNull { it.toZensadex() }
    }

    /**
     * Follows the same drop-on-failure rule as toZensadex: a missing id, user, username, content
     * or postedAt, or an unparsable postedAt, makes the comment null, and toCommentList skips it.
     * Only the avatar is optional, and it stays null when profilePicture is absent.
     */
    private fun CommentPostRemoteModel.toComment(): Comment? {
        return runCatching {
            Comment(
                id = id!!,
                user = Comment.CommentUser(
                    id = user?.id!!,
                    userName = user!!.username!!,
                    avatar = user.profilePicture?.let { EvraRoImage(it.url, it.width.toInt(), it.height.toInt()) }
                ),
                text = content!!,
                creationDate = Instant.parse(postedAt!!)
            )
        }.onFailure(Logger2.rootTree::d).getOrNull()
    }

    private fun List<CommentPostRemoteModel>.toCommentList(): List<Comment> {
        return mapNotNull { it.toComment() }
    }

    /**
     * This is a public member extension, so code outside this class needs a PostMapper in scope,
     * for example through with. Id and username are required and throw if absent, while fullName
     * and avatar may be null.
     */
    fun UserRemoteModel.toAuthor(): Post.PostUser {
        return Post.PostUser(
            id = id!!,
            userName = username!!,
            fullName = fullname,
            avatar = profilePicture?.let { EvraRoImage(it.url, it.width.toInt(), it.height.toInt()) }
        )
    }
}
