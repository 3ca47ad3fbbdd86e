/*
 * Maps friend-of-friend post DTOs from the remote layer into domain users, images and reactions.
 * Required fields are read with `!!`, so a missing value throws from the public mappers. The
 * `safe*` wrappers catch any throwable, log it at debug level and return null. Their callers
 * (`mapNotNull`, `let(::add)`) then drop that entry, so one malformed item never fails the whole
 * list.
 */
package app.mapper

import app.common.util.normalizeTitle
import app.entities.EvraRoImage
import app.entities.Post.PostUser
import app.entities.ZensaDex
import app.entities.ReactionType
import app.entities.RelationshipStatus
import app.remote.fof.RemoteFriendOfFriendPostImage
import app.remote.fof.RemoteFriendOfFriendPostZensadex
import app.remote.fof.RemoteFriendOfFriendPostRealmojis
import app.remote.fof.RemoteFriendOfFriendPostUser
import kotlinx.datetime.Instant
import timber.log.Timber

internal object DtoMapper {

    /**
     * A null id or username throws NullPointerException to the caller, but the nested mutual
     * friends go through `safeToDomainPost`, so a bad friend is skipped and the rest are kept.
     */
    fun toDomainPost(user: RemoteFriendOfFriendPostUser) = PostUser(
        id = user.id!!,
        userName = user.username!!,
        fullName = user.fullname,
        avatar = user.profilePicture?.let {
            // The avatar exists only when a URL is present; a missing height or width becomes 0.
            it.url?.let { url ->
                EvraRoImage(
                    uri = url,
                    height = it.height ?: 0,
                    width = it.width ?: 0
                )
            }
        },
        relationship = user.relationship?.let {
            // An unrecognised status string yields a null status instead of failing the user.
            PostUser.Relationship(
                status = it.status?.safeToRelationshipStatus(),
                mutualFriends = it.commonFriends?.mapNotNull(::safeToDomainPost)
            )
        }
    )

    private fun safeToDomainPost(user: RemoteFriendOfFriendPostUser): PostUser? = try {
        toDomainPost(user)
    } catch (throwable: Throwable) {
        Timber.d(throwable)
        null
    }

    /**
     * `valueOf` throws IllegalArgumentException when the normalized text matches no enum constant;
     * that case is caught and yields null.
     */
    private fun String.safeToRelationshipStatus() = try {
        RelationshipStatus.valueOf(normalizeTitle())
    } catch (throwable: Throwable) {
        Timber.d(throwable)
        null
    }


    /**
     * The type is "instant" when `isInstant` is true; otherwise it is the key of the reaction
     * matched by emoji. An unknown emoji throws via `!!`, and a malformed `postedAt` makes
     * `Instant.parse` throw.
     */
    @Throws(Throwable::class)
    fun toDomainItem(zensadex: RemoteFriendOfFriendPostZensadex): ZensaDex? = ZensaDex(
        id = zensadex.id!!,
        uid = zensadex.user?.id!!,
        emoji = zensadex.emoji!!,
        type = when (zensadex.isInstant == true) {
            true -> "instant"
            else -> ReactionType.safeValueOfEmoji(zensadex.emoji)?.key!!
        },
        uri = zensadex.media?.url!!,
        userName = zensadex.user.username!!,
        date = zensadex.postedAt!!.let(Instant::parse)
    )

    /**
     * Unlike the avatar mapping, height and width are required here and throw when absent.
     */
    fun toDomainLocation(image: RemoteFriendOfFriendPostImage): EvraRoImage = EvraRoImage(
        uri = image.url!!,
        height = image.height!!,
        width = image.width!!
    )

    /**
     * A null `realmojis` gives an empty list; the user's own reaction comes first, then the
     * samples in their original order.
     */
    fun toDomainList(realmojis: RemoteFriendOfFriendPostRealmojis?) = buildList {
        realmojis?.self?.let { item ->
            safeToDomainItem(item)?.let(::add)
        }
        realmojis?.sample?.forEach { item ->
            safeToDomainItem(item)?.let(::add)
        }
    }

    private fun safeToDomainItem(item: RemoteFriendOfFriendPostZensadex): ZensaDex?  = try {
        toDomainItem(item)
    } catch (throwable: Throwable) {
        Timber.d(throwable)
        null
    }
}
