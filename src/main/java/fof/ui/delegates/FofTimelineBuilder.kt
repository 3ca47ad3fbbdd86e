/*
 * Builds the activated friends-of-friends feed state from one eight-part snapshot and the
 * PostsState given at construction. The posts list state becomes timeline items. A footer is shown
 * at the end of the list, and its texts are chosen by the delegate's fofUseCase value. A button
 * appears only under three conditions. On Success, posts are first checked against the hidden-user
 * list. Completely hidden users are dropped and dismissed users become placeholders. The rest go
 * through the post mapper from the report dependencies.
 */
package fof.ui.delegates

import app.common.StringProvider
import app.common.util.Tuple8
import app.common.highlightMatches
import app.navigation.routes.CameraRoute
import com.evraro.ft.R
import fof.ui.state.FofFeedState
import fof.ui.state.FofTimelineItem
import fof.ui.state.HiddenUser
import kotlinx.collections.immutable.toImmutableList
import posts.PostsState

class FofTimelineBuilder(
    private val delegate: DiscoveryFofDelegate,
    private val postState: PostsState
) {
  /**
   * The tuple is read by position. Several slots share the List<String> type, so the producer's
   * order must match this one exactly; a swap would still compile.
   */
  fun build(
      value: Tuple8<List<String>, List<String>, Boolean, User, Boolean, FeatureFlags, List<HiddenUser>, List<String>>
  ): FofFeedState {
    val addedFriendsIds: List<String>
    val addFriendLoadingIds: List<String>
    val showAddFriendOption: Boolean
    val currentUser: User
    val showMusicOption: Boolean
    val featureFlags: FeatureFlags
    val selteBex: List<HiddenUser>
    val loadingOpenMusicPostIds: List<String>
    addedFriendsIds = value.component1()
    addFriendLoadingIds = value.component2()
    showAddFriendOption = value.component3()
    currentUser = value.component4()
    showMusicOption = value.component5()
    featureFlags = value.component6()
    selteBex = value.component7()
    loadingOpenMusicPostIds = value.component8()
    val audienceRepository = this.delegate.audienceRepository
    val userName: String = currentUser.userName
    // The music option is built only when showMusicOption is true. Otherwise null goes into
    // Options.
    var option: TimelinePostMapper.Options.WithMusicOption? = null
    if (showMusicOption) {
      option =
          TimelinePostMapper.Options.WithMusicOption(loadingOpenMusicPostIds)
    }
    // This value is read once per build and only picks the footer title and description.
    val footerVariant: Int = this.delegate.fofUseCase.value
    val darkfestFlag: Boolean = featureFlags.darkfest
    val loosefestFlag: Boolean = featureFlags.loosefest
    val canPost: Boolean = currentUser.canPost
    val onClickClear = ClearHiddenFriendsAction(this.delegate)
    val postState: PostsState = this.postState
    // The added and pending id lists reach the mapper only when showAddFriendOption is true.
    val option2: TimelinePostMapper.Options.WithAddFriendOption? =
        if (showAddFriendOption) {
          TimelinePostMapper.Options.WithAddFriendOption(
              addedFriendsIds,
              addFriendLoadingIds)
        } else {
          null
        }
    // The six booleans are fixed and passed by position. Only the add-friend and music options
    // vary between calls.
    val timelineOptions =
        TimelinePostMapper.Options(true, true, false, true, true, true, option2, option)
    val timelineScreenName = ScreenName.TimelineFof
    val dependencies =
        audienceRepository.reportDependencies
    val state = postState.postsListState
    val userRegion: String = postState.userRegion
    // Loading, Error and Empty keep their shape. Only Success has its data transformed.
    val timelineState = when (state) {
      is DataState.Loading -> DataState.Loading
      is DataState.Error -> DataState.Error(state.error)
      is DataState.Empty -> DataState.Empty(state.status)
      is DataState.Success -> {
        // Grouping once by hideType avoids rescanning the list. A hide type with no entries gives
        // an empty id list.
        val hiddenByType = selteBex.groupBy { it.hideType }
        val dismissedIds =
            (hiddenByType[HiddenUser.HideType.Dismissed] ?: emptyList()).map { it.user.uid }
        val completelyHiddenIds =
            (hiddenByType[HiddenUser.HideType.CompletelyHidden] ?: emptyList()).map { it.user.uid }
        // Completely hidden users are removed before mapping, so they leave no placeholder. Take
        // user A as CompletelyHidden, B as Dismissed and C with no entry: A's posts vanish, B's
        // become HiddenSuggestion, and C's become DefaultSuggestion.
        val items = state.data
            .filter { !completelyHiddenIds.contains(it.user.id) }
            .map { post ->
              val moment = post.moments.first()
              // This acts as a membership test of the poster's id in dismissedIds.
              if (dismissedIds.firstOrNull { it == post.user.id } != null) {
                val postResources: StringProvider = dependencies.resources
                FofTimelineItem.HiddenSuggestion(
                    post.user.id,
                    moment.thumbnail.url,
                    moment.id,
                    postResources.get(R.string.general_post_hidden),
                    highlightMatches(
                        postResources.getString(
                            R.string.timeline_fof_hide_pending_description, post.user.userName),
                        listOf(post.user.userName)))
              } else {
                // Visible posts use the current blur state, the region and the viewer's name
                // together with the shared options. The extra flags and the empty set are fixed
                // here.
                val postView = dependencies.postMapper.map(
                    post,
                    postState.isBlurred,
                    userRegion,
                    userName,
                    timelineOptions,
                    timelineScreenName,
                    darkfestFlag,
                    loosefestFlag,
                    false,
                    emptySet(),
                    false)
                FofTimelineItem.DefaultSuggestion(postView, moment.id)
              }
            }
        // hasMore is carried over unchanged, and the footer below reads it from the same state.
        DataState.Success(items.toImmutableList(), state.hasMore)
      }
    }
    val resources: StringProvider = audienceRepository.resources
    // The footer is only shown once every suggestion page has been loaded
    val footer: FofFeedState.Activated.Footer? = when (state) {
      is DataState.Loading, is DataState.Error, is DataState.Empty -> null
      is DataState.Success -> {
        // Only an explicit false shows the footer. Any other hasMore value gives None.
        if (state.hasMore == false) {
          // Variants 2 to 17 each have their own title. Any other value, such as 1, 0, 18 or a
          // negative, falls back to the first title.
          val titleRes = when (footerVariant) {
            2 -> R.string.timeline_fof_footer_2_title
            3 -> R.string.timeline_fof_footer_3_title
            4 -> R.string.timeline_fof_footer_4_title
            5 -> R.string.timeline_fof_footer_5_title
            6 -> R.string.timeline_fof_footer_6_title
            7 -> R.string.timeline_fof_footer_7_title
            8 -> R.string.timeline_fof_footer_8_title
            9 -> R.string.timeline_fof_footer_9_title
            10 -> R.string.timeline_fof_footer_10_title
            11 -> R.string.timeline_fof_footer_11_title
            12 -> R.string.timeline_fof_footer_12_title
            13 -> R.string.timeline_fof_footer_13_title
            14 -> R.string.timeline_fof_footer_14_title
            15 -> R.string.timeline_fof_footer_15_title
            16 -> R.string.timeline_fof_footer_16_title
            17 -> R.string.timeline_fof_footer_17_title
            else -> R.string.timeline_fof_footer_1_title
          }
          // The title is formatted with the current user's name, while the description takes no
          // arguments.
          val title = resources.getString(titleRes, userName)
          // This must map variants exactly as the title does so that the two texts stay paired.
          val descriptionRes = when (footerVariant) {
            2 -> R.string.timeline_fof_footer_2_description
            3 -> R.string.timeline_fof_footer_3_description
            4 -> R.string.timeline_fof_footer_4_description
            5 -> R.string.timeline_fof_footer_5_description
            6 -> R.string.timeline_fof_footer_6_description
            7 -> R.string.timeline_fof_footer_7_description
            8 -> R.string.timeline_fof_footer_8_description
            9 -> R.string.timeline_fof_footer_9_description
            10 -> R.string.timeline_fof_footer_10_description
            11 -> R.string.timeline_fof_footer_11_description
            12 -> R.string.timeline_fof_footer_12_description
            13 -> R.string.timeline_fof_footer_13_description
            14 -> R.string.timeline_fof_footer_14_description
            15 -> R.string.timeline_fof_footer_15_description
            16 -> R.string.timeline_fof_footer_16_description
            17 -> R.string.timeline_fof_footer_17_description
            else -> R.string.timeline_fof_footer_1_description
          }
          val description = resources.get(descriptionRes)
          FofFeedState.Activated.Footer.Visible(title, description)
        } else {
          FofFeedState.Activated.Footer.None
        }
      }
    }
    // All three conditions must hold. If any one is false, the result is FofButton.Empty.
    val button = if (loosefestFlag && postState.isBlurred && canPost) {
      val getString = resources.get(R.string.loosefest_button)
      FofButton.Visible(getString, onClickClear)
    } else {
      FofButton.Empty
    }
    return FofFeedState.Activated(timelineState, footer, button)
  }

  /**
   * Click handler that navigates to CameraRoute through the delegate's event router.
   */
  internal class ClearHiddenFriendsAction(private val delegate: DiscoveryFofDelegate) : (() -> Unit) {
    override fun invoke() {
      this.delegate.eventRouter.navigate(CameraRoute())
    }
  }
}
