/*
 * Maps the stream of my posts to the screenshotters screen's state: once posts arrive, the post
 * whose id matches the route's gives Loaded with its screenshots mapped, and no match gives Error.
 */
package screenshot2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.c_2
import app.analytics.events.AnalyticsSink
import app.common.util.stateInWhileSubscribed
import app.deeplink2.DeepLinkNavigator
import app.repository.MomentRepository
import app.screenshot.model.ScreenshoterUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The people who took a screenshot of my post "postId" (the route's argument), as my posts hold
 * them.
 */
class ScreenshottersViewModel(
    savedStateHandle: SavedStateHandle,
    postRepository: MomentRepository,
    val navigator: DeepLinkNavigator,
    val analyticsTracker: AnalyticsSink,
) : ViewModel() {
    private val postId: String? = savedStateHandle["postId"]

    /**
     * filterNotNull drops null emissions, so the state stays Loading until some posts arrive.
     */
    val state: StateFlow<ScreenshoterUiState> = postRepository.observeMoments().filterNotNull().map { myPosts ->
        val post = myPosts.posts.firstOrNull { it.post.id == postId }?.post
        // A post with no screenshot list still loads, as an empty list rather than Error.
        if (post == null) ScreenshoterUiState.Error
        else ScreenshoterUiState.Loaded(post.screenshotsV2.orEmpty().map(c_2::u))
    }.stateInWhileSubscribed(viewModelScope, ScreenshoterUiState.Loading)
}
