/*
 * Models a serializable post that pairs two images with timing flags, a caption, comments and
 * reactions, and answers membership questions by scanning the realMojis list. Constructor defaults
 * let decoding succeed when optional keys are absent.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.entities.Audience as PostVisibility
import app.entities.EvraRoImage as Image
import kotlinx.datetime.Instant as Timestamp

/**
 * The explicit serial name fixes the type identifier used in the serialized form, so renaming or
 * moving the class leaves it unchanged.
 */
@Serializable
@SerialName("evraro.app.entities.Post")
data class Post(
    val id: String,
    val takenAt: Timestamp,
    val primaryImage: Image,
    val secondaryImage: Image,
    val isMain: Boolean,
    val isLate: Boolean,
    val caption: Caption = Caption.NotSet,
    val comments: List<Comment> = listOf(),
    val realMojis: List<ZensaDex> = listOf(),
    val totalRealMojisCount: Int = 0,
    val screenshotsV2: List<BasicUser>? = null,
    val location: Location? = null,
    val geoHash: String? = null,
    val retakeCounter: Int = 0,
    val isPublic: Boolean? = null,
    val visibilities: Set<PostVisibility>? = null,
    val lateInSeconds: Int? = null,
    val music: PostMusic? = null
) {
    /**
     * Matches a ZensaDex of any type; false when realMojis is empty.
     */
    fun containsZensaDexFrom(uid: String): Boolean =
        realMojis.any {
            it.uid == uid
        }

    /**
     * Both tests must hold for the same entry: a reaction from uid of another type plus another
     * user's reaction of this type still gives false.
     */
    fun hasZensaDexOfType(zensaDexType: ReactionType, uid: String): Boolean =
        realMojis.any {
            // The ZensaDex type is compared with zensaDexType.key, not with the enum value itself.
            it.uid == uid && it.type == zensaDexType.key
        }

    /**
     * For example, isMain true with isLate true gives false.
     */
    val isMainOnTime: Boolean
        get() = isMain && !isLate

    @Serializable
    @SerialName("evraro.app.entities.Post.PostUser")
    data class PostUser(
        val id: String,
        val userName: String,
        val fullName: String?,
        val avatar: Image?,
        val relationship: Relationship? = null
    ) {
        /**
         * mutualFriends holds PostUser values, so relationships can nest.
         */
        @Serializable
        @SerialName("evraro.app.entities.Post.PostUser.Relationship")
        data class Relationship(
            val status: RelationshipStatus? = null,
            val mutualFriends: List<PostUser>? = null
        )
    }

    /**
     * An empty companion still allows extension members to be called as Post.name.
     */
    companion object
}
