/*
 * Keeps the view model's myPosts state in step with six inputs: own posts, selected username,
 * music preference, network relation, feature flags and moment count. Each tuple from the merged
 * flow is turned into a MyPostsViewState by MyPostsSectionMapper and written into state by
 * MyPostsStateCollector. Because mapLatest is used, a mapping still running when a newer tuple
 * arrives is cancelled, so only the latest inputs reach state. The built list items carry
 * callbacks that either launch stillUploading or navigate to the camera route.
 */
package app.timeline.friends

import androidx.lifecycle.viewModelScope
import app.common.util.Tuple6
import app.common.util.mergeSix
import s10.NetworkMonitor.Relation as ConnectionState
import app.entities.MyPosts
import app.mypost.MyPostsListItem
import app.mypost.MyPostsViewState
import app.music4.MusicEnabledFlow
import app.navigation.routes.CameraRoute
import app.settings2.FeatureFlags
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ObserveMyPostsJob(private val viewModel: FriendsTimelineViewModel) {

    /**
     * Suspends for as long as the merged flow keeps emitting, so it must run inside a coroutine
     * that is cancelled when the screen's work should stop.
     */
    suspend operator fun invoke() {
        // convert flow to state
        mergeSix(
            viewModel.timelineDependencies.myPostsRepository.observeMoments(),
            viewModel.selectedUsername,
            MusicEnabledFlow(viewModel.timelineDependencies.settingsRepository.getPreferences()),
            viewModel.timelineDependencies.networkMonitor.observeRelation(),
            viewModel.timelineDependencies.settingsRepository.getPreferences(),
            viewModel.timelineDependencies.myPostsRepository.observeMomentCount()
        ).mapLatest(MyPostsSectionMapper(viewModel)::invoke).collect(MyPostsStateCollector(viewModel))
    }

    /**
     * Turns one input tuple into a view state, or null when there are no own posts.
     */
    inner class MyPostsSectionMapper(private val viewModel: FriendsTimelineViewModel) {

        suspend operator fun invoke(tuple: Tuple6<MyPosts?, String?, Boolean, ConnectionState, FeatureFlags, Int>): MyPostsViewState? {
            val (myPost, selectedUsername, userShownPreference, connectionState, featureFlags, streakCounter) = tuple
            // Onboarding is read once per tuple rather than observed, so a change only shows after
            // another input emits.
            val isOnboarded = viewModel.timelineDependencies.userRepository.hasCompletedOnboarding()
            return viewModel.navigationPostCellMapper.let { postCellMapper ->
                val currentMyPosts = viewModel.state.value.myPosts
                val isPublishEnabled = featureFlags.v1
                val isOnline = connectionState.isAllowed
                val showLaunchCameraCallback = LaunchTimelineCallback(viewModel)
                val showLaunchPromptCallback = EmitMyPostsEventCallback(viewModel)
                // A null myPost makes the mapper return null, which clears myPosts in state.
                myPost?.let { post ->
                    val postId = post.user.id
                    val name = post.user.userName
                    MyPostsViewState(
                        userId = postId,
                        userName = name,
                        myPosts = buildList {
                            // With featureFlags.v1 on, every post becomes a cell with isFeed true
                            // plus one trailing counter item; with it off, only the first post is
                            // shown, with isFeed false.
                            if (isPublishEnabled) {
                                post.posts.map { postArray ->
                                    val post = postCellMapper.toTimelineCell(
                                        post,
                                        postArray,
                                        currentMyPosts,
                                        selectedUsername,
                                        isOnboarded,
                                        shouldShowMusic = userShownPreference,
                                        isConnected = isOnline,
                                        isFeed = true,
                                    )
                                    MyPostsListItem.Posts(
                                        post
                                    )
                                }.let(::addAll)
                                val resources = viewModel.stringProvider
                                // first post that is not uploaded yet, if any
                                val hasPostsLeft = post.posts.firstOrNull { postArray ->
                                    !postArray.isUploaded
                                }
                                // Example: streakCounter 2 gives the plural string with 2 as both
                                // quantity and format argument; tapping it launches stillUploading
                                // if some post is not uploaded, otherwise it navigates to
                                // CameraRoute.
                                if (streakCounter > 0) {
                                    val postsRemaining = resources.getPluralString(
                                        R.plurals.evraro_remaining_counter,
                                        streakCounter,
                                        streakCounter,
                                    )
                                    add(
                                        MyPostsListItem.RemainingPosts(
                                            postsRemaining,
                                            if (hasPostsLeft != null) showLaunchCameraCallback else showLaunchPromptCallback,
                                        )
                                    )
                                } else {
                                    // With a zero or negative counter, any late post selects
                                    // evraro_no_remaining, otherwise evraro_no_bonus.
                                    val hasRemainingPost = post.posts.any { post -> post.post.isLate }
                                    val message = if (hasRemainingPost) R.string.evraro_no_remaining else R.string.evraro_no_bonus
                                    add(MyPostsListItem.NoMorePosts(resources.get(message)))
                                }
                            } else {
                                // first() throws NoSuchElementException if the posts list is
                                // empty.
                                val item = post.posts.first()
                                val post = postCellMapper.toTimelineCell(
                                    post,
                                    item,
                                    currentMyPosts,
                                    selectedUsername,
                                    isOnboarded,
                                    shouldShowMusic = userShownPreference,
                                    isConnected = isOnline,
                                    isFeed = false,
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
     * Replaces only the myPosts field; update recomputes the copy if state changed meanwhile, so
     * other fields written concurrently are kept.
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

    /**
     * Tap handler used while some post is not uploaded; it launches stillUploading on the io
     * dispatcher in the view model's scope.
     */
    private class LaunchTimelineCallback(private val viewModel: FriendsTimelineViewModel) : () -> Unit {

        override fun invoke() {
            val viewModel = this.viewModel
            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                viewModel.stillUploading()
            }
        }
    }

    /**
     * Tap handler used when every post is uploaded; it navigates to CameraRoute at once on the
     * calling thread.
     */
    private class EmitMyPostsEventCallback(private val viewModel: FriendsTimelineViewModel) : () -> Unit {

        override fun invoke() {
            val viewModel = this.viewModel
            viewModel.navigator.navigateRoute(CameraRoute())
        }
    }
}
