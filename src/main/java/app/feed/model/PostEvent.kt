/*
 * Defines a closed set of events for actions taken on a post, each carrying only the ids and
 * values that action needs. Because the interface is sealed, a `when` over PostEvent can list
 * every case without an else branch. Data-class events compare by their field values.
 */
package app.feed.model

import analytics4.PostType
import app.analytics.events.AnalyticsMusic
import app.entities.Audience
import app.ui.model.BasicUserUi
import app.ui.model.ReactionItem

sealed interface PostEvent {
    /**
     * Objects carry no data and exist as single instances, so every use of one event is equal to
     * every other.
     */
    object SimpleEvent : PostEvent
    object AnotherSimpleEvent : PostEvent
    /**
     * Full name and photo URL are nullable, so handlers must handle a missing value.
     */
    data class OnClickPostOwnerProfile(
        val userId: String,
        val userName: String,
        val userFullName: String?,
        val userPhotoUrl: String?,
    ) : PostEvent

    data class DisplayCommentModificationMenu(
        val postId: String,
        val commentId: String,
        val postMediaType: PostType,
    ) : PostEvent

    data class SendComment(
        val postId: String,
        val comment: String,
        val mediaType: PostType,
    ) : PostEvent

    data class OnClickProfile(
        val user: BasicUserUi,
    ) : PostEvent

    data class OnClickProfileMentioned(
        val userName: String,
    ) : PostEvent

    data class OnZensaDexClicked(
        val zensaDex: ReactionItem,
    ) : PostEvent

    data class OnScreenshotIndicatorClicked(
        val postId: String,
    ) : PostEvent

    data class OnZensaDexSelected(
        val postId: String,
        val zensaDexId: String,
    ) : PostEvent

    data class ShareEvraRo(
        val postId: String,
        val drawPrimaryOnBackground: Boolean,
    ) : PostEvent

    data class OnLocationClicked(
        val postId: String,
    ) : PostEvent

    data class ChangePostVisibility(
        val postId: String,
        val selectedPostVisibility: Audience,
    ) : PostEvent

    /**
     * Of this event's fields, only musicIsrc may be null.
     */
    data class OpenMusicLink(
        val postId: String,
        val userId: String,
        val momentId: String,
        val musicAnalytics: AnalyticsMusic,
        val musicProvider: String,
        val musicOpenUrl: String,
        val musicIsrc: String?,
        val mediaType: PostType,
    ) : PostEvent
}
