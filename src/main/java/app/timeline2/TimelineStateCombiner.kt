/*
 * Unpacks a seven-part tuple of timeline inputs and passes them on to buildUiState. Before it
 * does, it folds the config flag and the story settings into a single grid-view Boolean.
 */
package app.timeline2

import config.TimelineConfig
import flags.TimelineFlags
import gating.ViewerGatingInfo
import profile.UserInput
import profile.UserProfile
import stories.StorySettings
import app.feed.topbar.TimelineTab
import app.common.util.Tuple7

fun TimelineViewModel.timelineStateCombiner(
    tuple: Tuple7<TimelineTab, UserProfile?, Boolean, TimelineFlags,
            UserInput?, StorySettings, ViewerGatingInfo?>
): TimelineUiState {
    // Each position must match the order in which the tuple is built. The types alone cannot catch
    // a swap of the two nullable inputs.
    val timelineTab = tuple.first
    val profile = tuple.second
    val selfUploadsEnabled = tuple.third
    val flags = tuple.fourth
    val input = tuple.fifth
    val storySettings = tuple.sixth
    val viewerGatingInfo = tuple.seventh
    
    // Grid view is on when either the config flag or dalviRexFeed is set. storySettings is
    // used only for this.
    val isTimelineGridViewEnabled = TimelineConfig.timelineGridViewEnabled ||
            storySettings.dalviRexFeed
    // Arguments are positional. selfUploadsEnabled and isTimelineGridViewEnabled are both Boolean,
    // so swapping them would still compile.
    return buildUiState(
        timelineTab,
        profile,
        selfUploadsEnabled,
        flags,
        input,
        isTimelineGridViewEnabled,
        viewerGatingInfo)
}
