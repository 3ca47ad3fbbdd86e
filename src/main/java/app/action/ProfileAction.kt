/*
 * Defines the closed set of profile actions. Each case wraps one request or value, so a when over
 * ProfileAction is exhaustive without an else branch.
 */
package app.action

import app.design.share.ShareType
import app.requests.BlockRequest
import app.intro.UserIntroFriendStateType as FriendsRequest
import app.requests.FriendshipRequest
import app.requests.RelationshipAction
import app.requests.ReportRequest

sealed interface ProfileAction {

    data class OnBlockAction(val action: BlockRequest) : ProfileAction

    /**
     * FriendsRequest is an import alias for UserIntroFriendStateType, not a separate request type.
     */
    data class OnFriendsAction(val action: FriendsRequest) : ProfileAction

    /**
     * Constructing it with no argument carries FriendshipRequest.Default.
     */
    data class OnFriendshipAction(val action: FriendshipRequest = FriendshipRequest.Default) :
        ProfileAction

    data class OnRelationshipAction(val action: RelationshipAction) : ProfileAction

    data class OnReportAction(val action: ReportRequest) : ProfileAction

    /**
     * Share type falls back to ShareType.NameShare.Unknown when omitted.
     */
    data class OnSharedClicked(
        val shareType: ShareType = ShareType.NameShare.Unknown,
    ) : ProfileAction

    data class OnTodayEvraroClicked(
        val postId: String,
    ) : ProfileAction

}
