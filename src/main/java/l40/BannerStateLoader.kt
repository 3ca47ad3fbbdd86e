/*
 * Turns the timeline state's new-user posts into at most one banner state for the given collector.
 * Visibility is the inverse of the flag, and each listed user becomes an avatar.
 */
package l40

import avatar.AvatarInfo
import com.google.android.gms.internal.firebase_auth_api.toImmutableList
import s40.BannerState
import app.timeline.friends.FriendsTimelineViewModel
import kotlinx.coroutines.flow.FlowCollector

class BannerStateLoader(
    private val isLoggedOut: Boolean,
    private val timelineState: FriendsTimelineViewModel.State,
    private val bannerState: BannerState
) {
    suspend fun load(collector: FlowCollector<BannerState>) {
        val isVisible = !isLoggedOut
        // When newUserPosts is null, nothing is emitted, so a flow built on this loader completes
        // empty.
        timelineState.newUserPosts?.let {
            val avatars = it.users.map { basicUser ->
                AvatarInfo(basicUser.userName, basicUser.photoUrl)
            }.toImmutableList()
            val bannerState = BannerState(isVisible, it.count, avatars)
            collector.emit(bannerState)
        }
    }
}
