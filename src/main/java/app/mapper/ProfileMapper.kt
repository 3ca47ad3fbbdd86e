/*
 * Maps the RemotePost family of payloads into the same domain types PostMapper builds: whole
 * posts, authors, comment users, zensadexes and music. Each optional piece is wrapped in
 * runCatching, handed to Logger2.rootTree on failure and replaced by null, so only fields forced
 * outside those blocks can throw to the caller. PostMapper also uses toTrack for its music field,
 * and visibility lists go through the shared VisibilityMapper.
 */
package app.mapper

import app.entities.EvraRoImage
import app.entities.Caption
import app.entities.Comment
import app.entities.MusicVisibility
import app.entities.Post
import app.entities.PostMusic
import app.entities.PostMusic.PostMusicType
import app.entities.ZensaDex
import app.entities.ReactionType
import app.logging.Logger2
import app.post.remote.RemoteComment
import app.post.remote.RemotePost
import app.post.remote.RemotePostCommentResponse
import app.post.remote.RemotePostMusic
import app.post.remote.RemotePostZensaDexResponse

class ProfileMapper(
    private val visibilityMapper: VisibilityMapper
) {

    @Suppress("SpellCheckingInspection")
    private val tracks = listOf(
        PostMusic(
            isrc = "GBCFB2000044",
            track = "(fake-apple)Atlas",
            artist = "Bicep",
            artwork = "https://i.scdn.co/image/ab67616d00001e02671b30e0bcda7e36c841fcb4",
            previewUrl = "https://p.scdn.co/mp3-preview/414c471b645669610f5384a3b293012f2a007542?cid=YOUR_CLIENT_ID",
            provider = "apple",
            visibility = MusicVisibility.Shared,
            providerId = "7g8PeQGSlZUlWCr3heIJJb",
            openUrl = "https://www.google.com",
            type = PostMusicType.Track
        )
    )

    /**
     * Returns null instead of throwing. A missing id, user, username, emoji, media url or
     * postedAt, or a null isInstant, makes the whole zensadex null. postedAt is used as is,
     * without parsing.
     */
    fun toZensadex(zensadex: RemotePostZensaDexResponse): ZensaDex? {
        return runCatching {
            // Instant reactions get the type "instant". Otherwise the emoji must match a
            // ReactionType entry, and if none matches the !! throws and the zensadex is dropped.
            val type = if (zensadex.isInstant!!) {
                "instant"
            } else {
                ReactionType.entries.firstOrNull { it.emoji == zensadex.emoji }!!.key
            }

            ZensaDex(
                id = zensadex.id!!,
                uid = zensadex.user!!.id!!,
                emoji = zensadex.emoji!!,
                type = type,
                uri = zensadex.media!!.url!!,
                userName = zensadex.user!!.username!!,
                date = zensadex.postedAt!!
            )
        }.onFailure(Logger2.rootTree::d).getOrNull()
    }

    /**
     * The user id and username are asserted outside any runCatching, so a comment without them
     * throws out of this call. In toUser that throw is caught per comment, and the comment is
     * dropped. A broken profile picture only loses the avatar.
     */
    private fun RemoteComment.toMedia(): Comment.CommentUser {
        return Comment.CommentUser(
            id = user?.id!!,
            userName = user!!.username!!,
            avatar = runCatching {
                user?.profilePicture?.let { EvraRoImage(it.url!!, it.height!!, it.width!!) }
            }
                .onFailure(Logger2.rootTree::d)
                .getOrNull()
        )
    }

    /**
     * A missing track, artist, artwork, provider, providerId or openUrl yields null, while isrc
     * and preview may be null. Visibility maps public to Shared and private to Private, and any
     * other value, null included, to NoMusic, so an unknown string never fails the track. An
     * audioType of podcast gives Podcast, and anything else gives Track.
     */
    fun RemotePostMusic.toTrack(): PostMusic? {
        return runCatching {
            PostMusic(
                isrc = isrc,
                track = track!!,
                artist = artist!!,
                artwork = artwork!!,
                previewUrl = preview,
                provider = provider!!,
                visibility = when (visibility) {
                    "public" -> MusicVisibility.Shared
                    "private" -> MusicVisibility.Private
                    else -> MusicVisibility.NoMusic
                },
                providerId = providerId!!,
                openUrl = openUrl!!,
                type = when (audioType) {
                    "podcast" -> PostMusicType.Podcast
                    else -> PostMusicType.Track
                }
            )
        }.onFailure(Logger2.rootTree::d).getOrNull()
    }

    /**
     * Prefers the nested user and falls back to the post's own ownerID and userName, throwing only
     * when both are missing. Example: with user null and ownerID set, the id is that ownerID, and
     * fullName and avatar are null, since those come only from the nested user.
     */
    fun RemotePost.toAuthorSummary() = Post.PostUser(
        id = user?.id ?: this.ownerID!!,
        userName = user?.username ?: this.userName!!,
        fullName = user?.fullname,
        avatar = runCatching {
            user?.profilePicture?.let { EvraRoImage(it.url!!, it.height!!, it.width!!) }
        }
            .onFailure(Logger2.rootTree::d)
            .getOrNull()
    )

    /**
     * Unlike the comment and zensadex parts, a missing id, timestamp or image field throws out of
     * this call. isLate only checks that lateInSeconds is present, while the lateInSeconds field
     * keeps only positive values. With 0, isLate is true and lateInSeconds is null.
     */
    fun toUser(from: RemotePost): Post {
        // isMain is fixed to true here, while PostMapper reads it from the payload. As in
        // PostMapper, totalRealMojisCount counts every remote entry, including ones dropped below.
        return Post(
            id = from.id!!,
            takenAt = from.takenAt?.toInstant()!!,
            primaryImage = EvraRoImage(
                uri = from.photoURL!!,
                height = from.imageHeight!!.toInt(),
                width = from.imageWidth!!.toInt()
            ),
            secondaryImage = EvraRoImage(
                uri = from.seltaTroURL!!,
                height = from.secondaryImageHeight!!.toInt(),
                width = from.secondaryImageWidth!!.toInt()
            ),
            isMain = true,
            isLate = from.lateInSeconds != null,
            caption = from.caption?.let { Caption.Set(it) } ?: Caption.NotSet,
            comments = from.comment?.mapNotNull { comment ->
                runCatching {
                    // Each comment is built in its own runCatching, so a bad comment is dropped
                    // and the rest are kept. That includes a comment whose user fails toMedia.
                    Comment(
                        id = comment.id!!,
                        user = comment.toMedia(),
                        text = comment.text!!,
                        creationDate = comment.creationDate?.toInstant()!!
                    )
                }.onFailure(Logger2.rootTree::d).getOrNull()
            }.orEmpty(),
            realMojis = from.realMojis?.mapNotNull { zensaDex ->
                runCatching {
                    ZensaDex(
                        id = zensaDex.id!!,
                        uid = zensaDex.uid!!,
                        emoji = zensaDex.emoji!!,
                        type = zensaDex.type!!,
                        uri = zensaDex.uri!!,
                        userName = zensaDex.userName!!,
                        date = zensaDex.date?.toInstant()!!
                    )
                }.onFailure(Logger2.rootTree::d).getOrNull()
            }.orEmpty(),
            totalRealMojisCount = from.realMojis?.size ?: 0,
            screenshotsV2 = from.screenshotsV2?.mapNotNull {
                // Screenshots with no user are dropped, and a null screenshotsV2 stays null.
                it.user?.toBasicUser()
            },
            location = from.location?.toLocation(),
            geoHash = from.geoHash,
            retakeCounter = from.retakeCounter ?: 0,
            isPublic = from.isPublic,
            lateInSeconds = from.lateInSeconds.takeIf { it != null && it > 0 },
            visibilities = from.visibility?.let(visibilityMapper::parseVisibilities),
            music = from.music?.toTrack()
        )
    }

    /**
     * Only the avatar is guarded. A response with no user, user id or username throws to the
     * caller, which gets no null fallback here.
     */
    fun toThumbnail(from: RemotePostCommentResponse): Comment.CommentUser {
        return Comment.CommentUser(
            id = from.user?.id!!,
            userName = from.user!!.username!!,
            avatar = runCatching {
                from.user?.profilePicture?.let { EvraRoImage(it.url!!, it.height!!, it.width!!) }
            }.onFailure(Logger2.rootTree::d).getOrNull()
        )
    }
}
