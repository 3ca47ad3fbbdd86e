/*
 * Drives the memory detail screen from three streams: the mapper's memory list, a selection state
 * and the current user. An init collector turns each list into a selection and keeps the shown
 * memory across refreshes. viewState combines the three streams into Loading, Empty or Success,
 * with a locale-formatted date as the title. User actions are handed to helper objects that
 * receive this ViewModel.
 */
package memories.detail.viewmodel

import android.text.format.DateFormat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.common.util.stateIn
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import analytics4.ScreenName
import app.design.share.SharePost as ShareManager
import memories.ShareMemories
import el.FeedbackManager
import app.injection2.DispatcherProvider
import app.image.ImageLoaders
import dialogs.DialogQueue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import memories.MemoryPageUiState
import memories.state.MemoriesStateMapper
import rum.sdk.Logger2
import wrapper.Wrapper
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Backs the memory detail screen: combines the de-duplicated memories, the
 * selected memory and the current user into a [ViewState].
 */
class DetailMemoriesViewModel(
    savedStateHandle: SavedStateHandle,
    internal val dispatchers: DispatcherProvider,
    internal val stateMapper: MemoriesStateMapper,
    internal val userSession: MyUserRepository,
    internal val settings: ShareManager,
    internal val navigator: ImageLoaders,
    val memoriesApi: DeepLinkNavigator,
    internal val storage: AnalyticsSink,
    internal val resources: Logger2,
    internal val dateFormatter: DialogQueue,
    internal val memoryMapper: Wrapper,
    internal val notifications: FeedbackManager,
    internal val currentUser: StringProvider,
) : ViewModel() {
    /**
     * Read once and lazily, when the first list is collected. A missing key gives an empty id
     * rather than null.
     */
    private val memoryId: String by lazy { savedStateHandle.get<String>("memoryId") ?: "" }

    // Memories with duplicate ids removed; null until loaded.
    internal val memories =
        stateMapper.memoriesFlow
            .map { list -> list?.distinctBy { it.id } }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, null)

    /**
     * Stays null until the first list has been mapped, which keeps viewState on Loading until
     * then.
     */
    internal val selection = MutableStateFlow<MemoriesStateMapper.State?>(null)

    init {
        viewModelScope.launch(dispatchers.io) {
            // The first value collected is the stateIn initial null, which is passed to
            // buildLoaded unchanged.
            memories.collect { list ->
                selection.update { current ->
                    when (current) {
                        // Before any memory is shown, the route's memoryId picks the selection.
                        // Once Content exists, its own id and startIndex are reused, so a
                        // refreshed list stays on the current memory instead of jumping back.
                        null, is MemoriesStateMapper.State.Empty ->
                            stateMapper.buildLoaded(list, memoryId, null)

                        is MemoriesStateMapper.State.Content ->
                            stateMapper.buildLoaded(list, current.memory.id, current.startIndex)
                    }
                }
            }
        }
    }

    /**
     * combine waits until all three sources have emitted once, then recomputes on any change.
     * Until then, the initial ViewState() reports Loading with an empty title.
     */
    val viewState: StateFlow<ViewState> =
        combine(memories, selection, userSession.observeUser()) { list, state, user ->
            if (list != null && state != null) {
                when (state) {
                    is MemoriesStateMapper.State.Empty -> ViewState(ViewState.State.Empty)

                    is MemoriesStateMapper.State.Content -> {
                        val locale = Locale.getDefault()
                        // getBestDateTimePattern reorders the skeleton's month, day and year
                        // fields to suit the locale.
                        val title = dateFormat(locale).format(state.memory.creationTime)
                        // Every memory is mapped, not just the selected one; startIndex is passed
                        // alongside to mark the selected position.
                        val allMemories = list.map { memoryMapper.map(it) }.toImmutableList()
                        ViewState(
                            ViewState.State.Success(user?.userName.orEmpty(), allMemories, state.startIndex),
                            title,
                        )
                    }
                }
            } else {
                ViewState(ViewState.State.Loading)
            }
        }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, ViewState())

    /**
     * Shows the memory at index as the selected one.
     */
    fun onPageChanged(index: Int) {
        // Unlike the other actions, this call is not wrapped in launch: the helper is built and
        // invoked on the caller's thread.
        PageChangedCoroutine(this, index, "onPageChanged")()
    }

    /**
     * Asks for confirmation, then deletes the selected memory.
     */
    fun onDeleteMemoryClicked() {
        viewModelScope.launch { DeleteMemoryClickedCoroutine(this@DetailMemoriesViewModel)() }
    }

    /**
     * Shares the selected memory as the request says; source is the screen reported for it.
     */
    fun share(request: ShareMemories, source: ScreenName) {
        // Runs on the io dispatcher and is cancelled along with viewModelScope.
        viewModelScope.launch(dispatchers.io) { ShareMemoryCoroutine(this@DetailMemoriesViewModel, request, source)() }
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no instance is shared between io threads;
     * SimpleDateFormat is not thread-safe.
     */
    private fun dateFormat(locale: Locale): Format =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMM d, yyyy"), locale)

    /**
     * Defaults to Loading with an empty title; only the Success branch sets a title.
     */
    data class ViewState(
        val state: State = State.Loading,
        val topBarTitle: String = "",
    ) {
        sealed interface State {
            object Loading : State

            object Empty : State

            data class Success(
                val userName: String,
                val allMemories: ImmutableList<MemoryPageUiState>,
                val startIndex: Int,
            ) : State
        }
    }
}
