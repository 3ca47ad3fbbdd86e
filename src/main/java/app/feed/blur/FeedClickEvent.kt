/*
 * Models feed clicks as subtypes of one sealed interface. A when expression over FeedClickEvent
 * must therefore cover every case, and it stops compiling when a new subtype is added and left
 * unhandled.
 */
package app.feed.blur

import app.moment.FriendRequestState
import app.ui.model.BasicUserUi

sealed interface FeedClickEvent {
    data class OnClickHideUser(val user: BasicUserUi, val eventOrigin: FriendRequestState) : FeedClickEvent
    data class OnClickProfile(val user: BasicUserUi, val eventOrigin: FriendRequestState) : FeedClickEvent
    data class OnMutualFriendsClicked(val userId: String) : FeedClickEvent

    /**
     * fromGrid defaults to false and may be left out, but commentFromIcon has no default, so every
     * call site must pass it. Positional callers depend on this parameter order.
     */
    data class OnClickCommentsOrCaption(
        val postId: String,
        val postUserId: String,
        val postUserName: String,
        val mustShowKeyboard: Boolean,
        val fromGrid: Boolean = false,
        val commentFromIcon: Boolean
    ) : FeedClickEvent

    data class OnClickPostGridView(
        val postId: String,
        val postUserId: String,
        val postUserName: String
    ) : FeedClickEvent

    data class OnClickRealMojis(
        val postId: String,
        val postUserId: String,
        val postUserName: String
    ) : FeedClickEvent

    data class OnClickSendInstantZensaDex(val postId: String) : FeedClickEvent
    data class OnClickReport(val postId: String, val fromDismissView: Boolean) : FeedClickEvent
    data class OnClickLocation(val postId: String) : FeedClickEvent
    data class OnOpenMusicClicked(val postId: String) : FeedClickEvent
    data class OnClickShareUser(val userName: String) : FeedClickEvent
    data class OnClickAddProfileAsFriend(
        val userId: String,
        val profileUserName: String
    ) : FeedClickEvent

    /**
     * A singleton with no data, so handlers match it by type or identity instead of reading
     * fields.
     */
    object OnDismissRequest : FeedClickEvent
}
