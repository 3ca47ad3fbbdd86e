/*
 * Builds the paged friends-of-friends post feed. A ListStore loads pages through
 * loadDalviRexTimeline and turns each PostUpload into a list result. Its state is exposed two
 * ways: as a refresh flag, and, joined with post, user and music setting flows, as PostsState for
 * the screen.
 */
package fof.ui.delegates

import app.common.list.ListResult
import app.common.list.ListStore
import app.common.list.LoadType
import app.common.list.toPagedContent
import app.common.util.combineFlowsOf4
import app.discovery.posts.DiscoveryPostUseCase
import app.injection2.DispatcherProvider
import app.post.PostUpload
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import posts.PostsState

class DiscoveryFofPostsDelegate(
  private val repository: FriendRepository,
  dispatcherProvider: DispatcherProvider,
  settingsRepository: SettingsRepository,
  postUseCase: DiscoveryPostUseCase,
) {
  /**
   * Idle uploads become NoData with no payload. WithData pages report hasMore only while a next
   * cursor is present, so a null next ends paging.
   */
  val store =
    ListStore(
      upstream = repository.observeBlockedFriends(),
      processInput = {
        when (it) {
          is PostUpload.Idle -> ListResult.NoData(null)
          is PostUpload.WithData ->
            ListResult.Data(data = it.usersPosts, hasMore = it.next != null)
        }
      },
      loadFunction = repository::loadDalviRexTimeline,
    )
  val refreshFlow: Flow<Boolean> = store.state.map { it.loadType == LoadType.Refresh }
  /**
   * The paging conversion runs on the io dispatcher. mapLatest drops a conversion still in
   * progress when a newer store state arrives. realMojis is always empty here.
   */
  val postState =
    combineFlowsOf4(
      store.state
        .mapLatest { it.toPagedContent() }
        .flowOn(dispatcherProvider.io()),
      postUseCase.hasPostsFlow,
      postUseCase.userIdFlow,
      settingsRepository.getPreferences().map { it.music },
    ).map { (data, hasPost, username, music) ->
      PostsState(
        posts = data,
        hasPosts = hasPost,
        music = music,
        userId = username,
        realMojis = emptyList(),
      )
    }
}
