package app.feed.topbar

import app.entities.BasicUser
import avatar.AvatarInfo
import kotlinx.collections.immutable.ImmutableList

/**
 * What the timeline top bar shows: the friends button (with a dot while friend requests are
 * pending), the user's avatar, the feed tabs, the selected tab and the current moment's countdown.
 */
data class TopBarViewState(
    val anyPending: Boolean,
    val user: BasicUser?,
    val tabs: ImmutableList<TabItem>,
    val tab: TimelineTab,
    val moment: TopBarMoment?,
    val mode: TopBarMode,
) {
    /** The user's avatar, shown as the profile button; none until the user is known. */
    val avatar: AvatarInfo? get() = user?.let { AvatarInfo(it.userName, it.photoUrl) }

    /** The moment whose countdown the bar shows. */
    val countDown: TopBarMoment? get() = moment

    val countDownState: CountDownState? get() = moment?.let { CountDownState(it.expirationDate.toEpochMilliseconds()) }

    /** The dot on the friends button. */
    val showFriendsBadge: Boolean get() = anyPending

    /** The app has no chat screen, so its button stays hidden. */
    val whistlerState: WhistlerButtonState get() = WhistlerButtonState.Hidden

    /** One feed tab; badge is an optional short text drawn next to the title. */
    data class TabItem(
        val title: String,
        val tab: TimelineTab,
        val isSelected: Boolean,
        val badge: String?,
        val testTag: String,
    )
}
