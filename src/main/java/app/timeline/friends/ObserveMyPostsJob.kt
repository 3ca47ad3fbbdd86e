package app.timeline.friends

import androidx.lifecycle.viewModelScope
import app.common.util.Tuple6
import app.common.util.mergeSix
import app.connectivity.ConnectivityMonitor.ConnectionState
import app.entities.MyPosts
import app.mypost.MyPostsListItem
import app.mypost.MyPostsViewState
import app.music4.MusicEnabledFlow
import app.navigation.routes.CameraRoute
import app.settings2.FeatureFlags
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ObserveMyPostsJob(private val viewModel: FriendsTimelineViewModel) {

    /**
     * Combines six sources, so any change in posts, selected user, music setting, connectivity,
     * feature flags or streak count rebuilds the section. mapLatest cancels a rebuild still in
     * progress when a newer tuple arrives.
     */
    suspend operator fun invoke() {
        // convert flow to state
        mergeSix(
            viewModel.repository.posts.getMyPostsFlow(),
            viewModel.selectedUsername,
            MusicEnabledFlow(viewModel.container.musicSettings.useCase.repository.getSettingsFlow()),
            viewModel.container.connectivity.monitor.getConnectionState(),
            viewModel.repository.featureFlags.getFeatureFlagsFlow(),
            viewModel.repository.posts.getStreakMergedFlow()
        ).mapLatest(MyPostsSectionMapper(viewModel)::invoke).collect(MyPostsStateCollector(viewModel))
    }

    inner class MyPostsSectionMapper(private val viewModel: FriendsTimelineViewModel) {

        suspend operator fun invoke(tuple: Tuple6<MyPosts?, String, Boolean, ConnectionState, FeatureFlags, Int>): MyPostsViewState? {
            val (myPost, selectedUsername, userShownPreference, connectionState, featureFlags, streakCounter) = tuple
            // Onboarding is read again on every emission rather than observed, so a change only
            // shows once one of the six sources emits.
            val isOnboarded = viewModel.repository.onboarding.hasCompletedOnboarding()
            return viewModel.navigation.let { postCellMapper ->
                val currentMyPosts = viewModel.state.value.myPosts
                // With this flag every post gets a cell plus a trailing counter or "no more" row.
                // Without it only the first post is shown.
                val isPublishEnabled = featureFlags.isMainTimelineV1Enabled
                val isOnline = connectionState == ConnectionState.CONNECTED
                val showLaunchCameraCallback = LaunchTimelineCallback(viewModel)
                val showLaunchPromptCallback = EmitMyPostsEventCallback(viewModel)
                // A null MyPosts maps to a null view state, which clears the section.
                myPost?.let { post ->
                    val postId = post.user.uid
                    val name = post.user.fullName
                    MyPostsViewState(
                        userId = postId,
                        userName = name,
                        posts = buildList {
                            if (isPublishEnabled) {
                                post.posts.map { postArray ->
                                    val post = postCellMapper.toTimelineCell(
                                        post,
                                        postArray,
                                        currentMyPosts,
                                        selectedUsername,
                                        isOnboarded,
                                        showUserPreference = userShownPreference,
                                        isOnline = isOnline,
                                        isMainPostOnTimeEnabled = true,
                                    )
                                    MyPostsListItem.Posts(
                                        post
                                    )
                                }.let(::addAll)
                                val resources = postCellMapper.resources
                                // first post that is not uploaded yet, if any
                                val hasPostsLeft = post.posts.firstOrNull { postArray ->
                                    !postArray.isUploaded
                                }
                                // The count is both the plural selector and the format argument.
                                // For example, 2 picks the plural form for 2 and inserts 2.
                                if (streakCounter > 0) {
                                    val postsRemaining = resources.getPluralString(
                                        R.plurals.evraro_remaining_counter,
                                        streakCounter,
                                        streakCounter,
                                    )
                                    // If any post has not finished uploading, tapping shows the
                                    // still-uploading error. Otherwise it opens the camera.
                                    add(
                                        MyPostsListItem.RemainingPosts(
                                            postsRemaining,
                                            if (hasPostsLeft != null) showLaunchCameraCallback else showLaunchPromptCallback,
                                        )
                                    )
                                } else {
                                    // With no streak count left, a late post picks the "no
                                    // remaining" text and otherwise the "no bonus" text.
                                    val hasRemainingPost = post.posts.any { post -> post.post.isLate }
                                    val message = if (hasRemainingPost) R.string.evraro_no_remaining else R.string.evraro_no_bonus
                                    add(MyPostsListItem.NoMorePosts(resources.getString(message)))
                                }
                            } else {
                                // Requires at least one post, since first() throws on an empty
                                // list.
                                val item = post.posts.first()
                                val post = postCellMapper.toTimelineCell(
                                    post,
                                    item,
                                    currentMyPosts,
                                    selectedUsername,
                                    isOnboarded,
                                    showUserPreference = userShownPreference,
                                    isOnline = isOnline,
                                    isMainPostOnTimeEnabled = false,
                                )
                                MyPostsListItem.Posts(post).let(::add)
                            }
                        }.toImmutableList()
                    )
                }
            }
        }
    }

    /**
     * Replaces only myPosts inside an atomic update, so concurrent writes to other fields are
     * kept.
     */
    private inner class MyPostsStateCollector(private val viewModel: FriendsTimelineViewModel) : FlowCollector<MyPostsViewState?> {

        override suspend fun emit(value: MyPostsViewState?) {
            viewModel.state.update {
                it.copy(
                    myPosts = value,
                )
            }
        }
    }

    private class LaunchTimelineCallback(private val viewModel: FriendsTimelineViewModel) : () -> Unit {

        override fun invoke() {
            val viewModel = this.viewModel
            // Returns at once to the click handler. The event is sent later on the io dispatcher
            // within viewModelScope.
            viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                viewModel.onEvent(TimelineEvent.ShowStillUploadingError)
            }
        }
    }

    private class EmitMyPostsEventCallback(private val viewModel: FriendsTimelineViewModel) : () -> Unit {

        override fun invoke() {
            val viewModel = this.viewModel
            // Navigates synchronously on the calling thread.
            viewModel.navigator.navigate(CameraRoute())
        }
    }
}
