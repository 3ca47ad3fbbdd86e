/*
 * Supplies the global discovery feed's state and its music deep-link action. A Pager reads pending
 * requests from the FriendRepository and turns each PostUpload into a page result through
 * RefreshStateMapper. RefreshFlow and PostsFlow are cold wrappers, and each one maps every pager
 * state it collects: RefreshFlow gives a refresh flag, and PostsFlow joins the pager state with
 * three other flows into a PostsState. stateFlow holds the ids of posts whose music link is being
 * opened, and openMusicDeeplink adds and removes entries around the launch.
 */
package e40

import analytics4.PostType
import analytics4.ScreenName
import app.analytics.events.ActionMusicOpenDeepLink
import app.analytics.events.AnalyticsSink
import app.analytics.events.toAnalyticsMusic
import app.analytics.events.toAnalyticsMusicPostInfo
import app.paging.PagerResult as PageResult
import app.paging.PagedState
import app.paging.Pager
import app.paging.LoadStatus as PagerStatus
import app.common.util.Tuple4
import app.common.util.combineFlowsOf4
import app.data.myuser.MyUserRepository
import app.discovery.posts.DiscoveryPostUseCase
import app.entities.BasicUserMapper
import app.entities.UserPosts
import app.entities.PostPlaceHolder
import app.injection2.DispatcherProvider
import app.music.model.MusicProvider
import app.music3.GetOpenMusicUrlUseCase
import app.post.PostUpload
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import app.settings2.FeatureFlags
import evraro.app.design.UrlOpener as UrlOpener2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import posts.PostsState

class DiscoveryGlobalPostsDelegate(
    discoveryPostUseCase: DiscoveryPostUseCase,
    private val repository: FriendRepository,
    private val settings: MyUserRepository,
    private val tracker: SettingsRepository,
    private val eventSink: AnalyticsSink,
    private val snackbar: UrlOpener2,
    private val musicLinker: GetOpenMusicUrlUseCase,
    dispatcherProvider: DispatcherProvider,
) {

    val pager = Pager(
        repository.observePendingRequests(),
        RefreshStateMapper,
        repository::removeFriends
    )

    val refreshFlow = RefreshFlow(pager.flow)

    /**
     * The tuple order decides the fields. The pager state goes to postsListState, hasPostsFlow to
     * isBlurred, userIdFlow to currentUserRegion and the music flag to isMusicFeatureEnabled.
     * flowOn moves only the pager flow's upstream onto the IO dispatcher.
     */
    val postsFlow =
        PostsFlow(
            combineFlowsOf4(
                pager.flow.flowOn(dispatcherProvider.io()),
                discoveryPostUseCase.hasPostsFlow,
                discoveryPostUseCase.userIdFlow,
                LoadingFlow(tracker.getPreferences()),
            )
        )

    // Ids of posts whose music link is currently being opened
    private val stateFlow = MutableStateFlow(emptyList<String>())
    val sharedState: StateFlow<List<String>> = stateFlow.asStateFlow()


    /**
     * Returns null when the repository has no profile for postId.
     */
    suspend fun getPostPlaceHolder(
        postId: String,
        screenName: String,
        activationOffset: String,
    ): PostPlaceHolder? {
        val post = repository.loadFriendProfile(postId)
            ?: return null

        val settings = settings.observeUser().first()
        // isMyPost is false when the current user is absent, because a null uid never equals the
        // non-null activationOffset.
        val relationship = BasicUserMapper.toRelationshipUser(
            post = post,
            userName = screenName,
            isMyPost = settings?.uid == activationOffset,
            isPublic = post.isMainOnTime
        )

        return relationship
    }

    /**
     * Returns without tracking or opening anything when there is no suggestion for postId or its
     * post carries no music.
     */
    suspend fun openMusicDeeplink(postId: String) {
        val post = repository.loadFriendSuggestion(postId) ?: return

        val music = post.post.music ?: return
        val track = music.toAnalyticsMusic()
        // The v1 flag from the first preferences value helps choose the analytics media type.
        val settings = tracker.getPreferences().first()
        val postInfo = toAnalyticsMusicPostInfo(
            postId = post.post.id,
            momentId = post.momentId,
            userId = post.user.id,
            mediaType = PostType.fromFlags(
                settings.v1,
                post.post.isMain,
                post.post.isLate,
            )
        )

        eventSink.track(
            ActionMusicOpenDeepLink(track, ScreenName.TimelineGlobal, postInfo)
        )

        // The id is added before the URL is resolved, so collectors of sharedState see it as
        // pending during the launch. If the same id is opened twice at once, it appears twice, and
        // each removal drops one occurrence.
        stateFlow.update { it + postId }

        // The match is exact and case-sensitive. Any other string gives null, and the linker is
        // skipped.
        val provider = when (music.provider) {
            "spotify" -> MusicProvider.Spotify
            "apple" -> MusicProvider.Apple
            else -> null
        }

        val openUrl = provider?.let { musicLinker(provider, music.openUrl, music.isrc) }

        // Falls back to the raw openUrl when no provider matched or the linker result is null.
        snackbar.launchViewIntent(openUrl ?: music.openUrl)
        stateFlow.update { it - postId }
    }

    /**
     * Idle becomes an empty page with null as the second argument. WithData passes its posts and
     * true only when next is non-null, so a last page with next == null gives false.
     */
    private object RefreshStateMapper : (PostUpload) -> PageResult<UserPosts> {
        override fun invoke(upload: PostUpload): PageResult<UserPosts> = when (upload) {
            is PostUpload.Idle -> PageResult.Loaded(emptyList(), null)
            is PostUpload.WithData -> PageResult.Loaded(upload.usersPosts, upload.next != null)
        }
    }

    class RefreshFlow(
        private val flow: Flow<PagedState<UserPosts>>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Emits one Boolean per pager state, true only while the status is Refresh. Repeated
            // values are not filtered.
            flow.collect { collector.emit(it.status == PagerStatus.Refresh) }
        }
    }

    class LoadingFlow(
        private val flow: Flow<FeatureFlags>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Emits the music flag of every FeatureFlags value collected.
            flow.collect { collector.emit(it.music) }
        }
    }

    class PostsFlow(
        private val flow: Flow<Tuple4<PagedState<UserPosts>, Boolean, String, Boolean>>,
    ) : Flow<PostsState> {
        override suspend fun collect(collector: FlowCollector<PostsState>) {
            // Emits one PostsState per combined tuple, with selteBex set to an empty list each
            // time.
            flow.collect {
                collector.emit(
                    PostsState(
                        postsListState = it.first,
                        isBlurred = it.second,
                        isMusicFeatureEnabled = it.fourth,
                        currentUserRegion = it.third,
                        selteBex = emptyList(),
                    )
                )
            }
        }
    }

}
