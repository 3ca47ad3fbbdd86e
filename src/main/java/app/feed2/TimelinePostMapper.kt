/*
 * Turns timeline state into UI models: the header action menu item, the alert for a failed post,
 * and one PostsViewState cell per UserPosts. All text comes from the StringProvider. Cell building
 * is handed to cellFactory, and every flag and the Options bundle pass through to it unchanged.
 */
package app.feed2

import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.toImmutableList
import app.common.StringProvider
import app.dialog.ConfirmAction
import app.entities.UserPosts
import analytics4.ScreenName
import app.collections.ReadOnlyList
import app.moment.PostsViewState
import app.mypost.MyPostViewState
import app.mypost.MyPostsListItem
import app.mypost.MyPostsViewState
import alert.dialog.AlertModel
import ui.action.MenuItem2

class TimelinePostMapper(
    val resources: StringProvider,
    val cellFactory: UserPostsCellMapper,
) {

    /**
     * Only code inside Options can call this constructor, so it alone can set
     * dismissFromTheHeader. All other code uses the public constructor below.
     */
    data class Options private constructor(
        val publicFeed: Boolean,
        val withCaption: Boolean,
        val withComments: Boolean,
        val useDiscoveryImageLoader: Boolean,
        val withMutualFriends: Boolean,
        val withDisplayHideUserOption: Boolean,
        val dismissFromTheHeader: Boolean,
        val withAddFriend: WithAddFriendOption?,
        val withMusic: WithMusicOption?,
    ) {
        // Callers never dismiss from the header.
        constructor(
            publicFeed: Boolean,
            withCaption: Boolean,
            withComments: Boolean,
            useDiscoveryImageLoader: Boolean,
            withMutualFriends: Boolean,
            withDisplayHideUserOption: Boolean,
            withAddFriend: WithAddFriendOption?,
            withMusic: WithMusicOption?,
        ) : this(
            publicFeed,
            withCaption,
            withComments,
            useDiscoveryImageLoader,
            withMutualFriends,
            withDisplayHideUserOption,
            false,
            withAddFriend,
            withMusic,
        )

        data class WithAddFriendOption(
            val addedAsFriendIds: List<String>,
            val loadingFriendIds: List<String>,
        )

        data class WithMusicOption(
            val loadingOpenMusicPostIds: List<String>,
        )
    }

    /**
     * A null receiver means there is no my-posts state. A non-null state with a null myPosts list
     * counts as having neither an unpublished post nor a main post on time.
     */
    fun MyPostsViewState?.createActionButton(
        isLooseFestEnabled: Boolean,
        visibleOnlyToFriends: Boolean,
        feedResultSize: Int,
        onButtonClick: () -> Unit,
        onStillUploadingClick: () -> Unit,
        showActionButton: Boolean,
    ): MenuItem2 {
        val myPostsViewState = this

        val maybeEventAction: () -> Unit = onButtonClick

        // True when any Posts item is in an upload state other than Uploaded. In that case,
        // tapping the button calls onStillUploadingClick instead of onButtonClick.
        val hasUnpublishedPost =
            myPostsViewState?.myPosts?.find {
                it is MyPostsListItem.Posts &&
                        it.myPostViewState.state !is MyPostViewState.UploadState.Uploaded
            } != null

        val onActionClick = if (hasUnpublishedPost) onStillUploadingClick else maybeEventAction

        val hasMainPostOnTime =
            myPostsViewState?.myPosts?.find {
                it is MyPostsListItem.Posts && it.myPostViewState.isMainPostOnTime
            } != null

        // The branches are checked in order. For example, a null state with isLooseFestEnabled and
        // visibleOnlyToFriends gives the loosefest button even when showActionButton is false or
        // feedResultSize is 0. Because the state is null, its click always goes to onButtonClick.
        return when {
            myPostsViewState == null && isLooseFestEnabled && visibleOnlyToFriends -> {
                MenuItem2.Visible(
                    text = resources.get(R.string.loosefest_button),
                    onClick = onActionClick,
                )
            }

            // Example: showActionButton is true, feedResultSize is 3, the feed is friends-only,
            // and one Posts item has isMainPostOnTime. The result is a Visible item with null text
            // whose click still runs. If feedResultSize is 0, the result is Empty.
            showActionButton && feedResultSize > 0 && visibleOnlyToFriends -> {
                MenuItem2.Visible(
                    text =
                        if (hasMainPostOnTime) null
                        else resources.get(R.string.timelineCell_blurredView_button),
                    onClick = onActionClick,
                )
            }

            else -> MenuItem2.Empty
        }
    }

    /**
     * The only action is an OK confirm whose handler does nothing, so tapping it just closes the
     * alert.
     */
    fun createPostFailedAlert(): AlertModel.Alert =
        AlertModel.Alert(
            title = resources.get(R.string.timeline_cannot_post_alert_title),
            description = resources.get(R.string.timeline_cannot_post_alert_description),
            ConfirmAction(resources.get(R.string.general_ok), false) {},
            null,
        )

    /**
     * Returns one cell per UserPosts, in input order, in an immutable list. An empty input gives
     * an empty list.
     */
    fun mapCells(
        userPosts: List<UserPosts>,
        blurPublic: Boolean,
        allowedOwnerId: String,
        isPrecisePublishMode: String,
        options: Options,
        deviceFollowers: ScreenName,
        isMonetized: Boolean,
        isCaptionExpandedMode: Boolean,
        isMyEvraroLoading: Boolean,
        nonRequestableFriends: Set<String>,
        isExperienceBody: Boolean,
    ): ReadOnlyList<PostsViewState> {
        return userPosts.map {
                cellFactory.toUserPostsCell(
                    it,
                    blurPublic,
                    allowedOwnerId,
                    isPrecisePublishMode,
                    options,
                    deviceFollowers,
                    isMonetized,
                    isCaptionExpandedMode,
                    isMyEvraroLoading,
                    nonRequestableFriends,
                    isExperienceBody,
                )
            }
            .toImmutableList()
    }
}
