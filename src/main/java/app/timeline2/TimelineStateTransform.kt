package app.timeline2

import app.common.util.Tuple7
import app.entities.Moment
import app.entities.MyPosts
import app.feed.topbar.TimelineTab
import app.feed.topbar.TopBarMode
import app.flags.FeatureFlags
import app.settings2.FeatureFlags as FeedPreferences
import evraro.app.entities.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the timeline's merged inputs into its screen state. Switching to the grid is allowed when
 * the grid view is enabled and the user has posted in the current moment.
 */
internal fun TimelineStateTransform(
    viewModel: TimelineViewModel,
): suspend FlowCollector<TimelineUiState>.(Tuple7<TimelineTab, User?, Boolean, FeedPreferences, Moment?, MyPosts?, TopBarMode>) -> Unit = { inputs ->
    val (tab, user, anyPending, feedConfig, moment, myPosts, mode) = inputs
    emit(
        viewModel.buildUiState(
            currentTimelineTab = tab,
            user = user,
            anyPending = anyPending,
            discoveryFeedConfig = feedConfig,
            currentMoment = moment,
            gridViewEnabled = FeatureFlags.timelineGridViewEnabled && myPosts?.posts?.isNotEmpty() == true,
            sessionStatus = mode,
        )
    )
}
