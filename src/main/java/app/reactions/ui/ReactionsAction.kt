/*
 * Sealed set of intents the reactions screen hands to its handler; an exhaustive when over it must
 * cover every case, so adding one changes each such handler. Objects carry nothing, and data
 * classes carry the ids or user data the handler needs.
 */
package app.reactions.ui

import analytics4.PostType
import app.analytics.events.AnalyticsMusic
import app.analytics.events.AnalyticsMusicPostInfo
import app.entities.Post
import app.entities2.ProfilePlaceholder

/**
 * What the user does on the reactions screen of a post.
 */
sealed interface ReactionsAction {
    object Back : ReactionsAction

    data class OpenUserProfile(val user: ProfilePlaceholder) : ReactionsAction

    /** A @mention tapped in a comment or caption. */
    data class OpenProfileByUsername(val username: String) : ReactionsAction

    /**
     * SendComment and RemoveZensaDex also carry the post's PostType origin along with the ids.
     */
    data class SendComment(val postId: String, val text: String, val origin: PostType) : ReactionsAction

    data class RemoveZensaDex(val postId: String, val zensaDexId: String, val origin: PostType) : ReactionsAction

    data class OpenPost(val postId: String) : ReactionsAction

    object AddZensaDex : ReactionsAction

    data class DeleteComment(val postId: String, val commentId: String) : ReactionsAction

    object LoadMore : ReactionsAction

    data class Download(val postId: String, val withWatermark: Boolean) : ReactionsAction

    data class OpenReactionAuthorProfile(val author: Post.PostUser) : ReactionsAction

    /**
     * isrc is nullable, so music can be opened with only provider and URL.
     */
    data class OpenMusic(
        val music: AnalyticsMusic,
        val musicOrigin: AnalyticsMusicPostInfo,
        val provider: String,
        val openUrl: String,
        val isrc: String?,
    ) : ReactionsAction

    /**
     * Only userId and username are required; picture and full name may be null.
     */
    data class OpenProfile(
        val userId: String,
        val username: String,
        val profilePictureUrl: String?,
        val fullName: String?,
    ) : ReactionsAction

    data class OpenMap(val postId: String) : ReactionsAction
}
