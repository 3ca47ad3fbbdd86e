/*
 * Builds the friends timeline view state from the view model state and eight other inputs bundled
 * in one tuple. Posts take priority over loading, loading over error, and the empty state is the
 * fallback. Both the posts and empty states get a camera button: one callback opens the camera
 * route, the other shows the still-uploading message on a background coroutine.
 */
package app.timeline.friends

import analytics4.ScreenName
import androidx.lifecycle.viewModelScope
import app.common.util.Tuple9
import evraro.app.entities.User
import app.feed2.TimelinePostMapper.Options
import app.feed2.TimelinePostMapper.Options.WithMusicOption
import app.navigation.routes.CameraRoute
import app.settings2.FeatureFlags
import kotlinx.coroutines.launch

internal fun FriendsTimelineViewModel.postsState(
  tuple: Tuple9<
          FriendsTimelineViewModel.State,
          User,
          Boolean,
          Boolean,
          FeatureFlags,
          Boolean,
          List<String>,
          Set<String>,
          Int
        >
): TimelineViewState {
  val (state,
    user,
    discoveryEnabled,
    beFriendsEnabled,
    featureFlags,
    musicEnabled,
    artistIds,
    seenPostsIds,
    streakCounter) = tuple
  // These are the mapping options for this screen: captions and comments are on, and public-feed
  // and discovery extras are off. The music option carries the artist ids only when discovery is
  // enabled, not when musicEnabled is set.
  val options = Options(
    publicFeed = false,
    withCaption = true,
    withComments = true,
    useDiscoveryImageLoader = false,
    withMutualFriends = false,
    withDisplayHideUserOption = false,
    withAddFriend = null,
    withMusic = if (discoveryEnabled) WithMusicOption(artistIds) else null)

  val darkfestEnabled = featureFlags.darkfest
  val loosefestEnabled = featureFlags.loosefest
  val canPost = user.canPost

  return when {
    // This is checked first, so existing posts stay visible even while a reload is in progress or
    // after an error.
    state.timeline.isNotEmpty() -> TimelineViewState.WithPosts(
      posts = timelinePostMapper.mapCells(
        state.timeline,
        state.myPosts == null,
        user.region,
        user.userName,
        options,
        ScreenName.TimelineFriends,
        darkfestEnabled,
        loosefestEnabled,
        musicEnabled,
        seenPostsIds,
        featureFlags.v1,
      ),
      canSwitchToGrid = state.timeline.size > 0 && beFriendsEnabled,
      cameraButtonState = with(timelinePostMapper) {
        // createActionButton is an extension on myPosts, which may be null, and is brought into
        // scope by the mapper.
        state.myPosts.createActionButton(
          loosefestEnabled,
          canPost,
          streakCounter,
          {
            navigator.navigateRoute(CameraRoute())
          },
          {
            viewModelScope.launch(dispatchers.background()) { stillUploading() }
          },
          featureFlags.v1
        )
      }
    )
    state.loading -> TimelineViewState.LoadingState
    // Reached only with an empty timeline and no loading in progress.
    state.error != null -> TimelineViewState.Error(state.error)
    else -> TimelineViewState.Empty(
      darkfestEnabled,
      state.myPosts != null,
      cameraButtonState = with(timelinePostMapper) {
        state.myPosts.createActionButton(
          loosefestEnabled,
          canPost,
          streakCounter,
          {
            navigator.navigateRoute(CameraRoute())
          },
          {
            viewModelScope.launch(dispatchers.background()) { stillUploading() }
          },
          featureFlags.v1
        )
      }
    )
  }
}
