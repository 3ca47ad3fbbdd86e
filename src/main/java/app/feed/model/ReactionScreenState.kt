package app.feed.model

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

data class ReactionScreenState(
    val userId: String,
    val userName: String,
    val userFullName: String,
    val userPhotoUrl: String,
    val momentId: String,
    val postOf: String,
    val canSendRealMojis: Boolean,
    val initialPageIndex: Int,
    val pages: ReadOnlyList<PostPage>,
) {
    /**
     * The log labels differ from the property names. postOf prints as evraroOf and pages as
     * evraRoPages.
     */
    override fun toString(): String =
        "ReactionScreenState(userId=$userId, userName=$userName, userFullName=$userFullName, userPhotoUrl=$userPhotoUrl, momentId=$momentId, evraroOf=$postOf, canSendRealMojis=$canSendRealMojis, initialPageIndex=$initialPageIndex, evraRoPages=$pages)"
}
