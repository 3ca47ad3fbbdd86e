/*
 * Turns auto-open requests and screen signals into one stream of picker events for a view model.
 * autoOpen checks the repository, picks a delay and open mode from the trigger's ordinal, and
 * stores an AutoOpenEvent in autoOpenState. eventFlow then waits out that delay and emits a
 * ShowPicker command, and a newer state value cancels the wait. initialize must be running for the
 * source delegate's visibility and scroll flows to reach this class. Visibility emissions set
 * displayedPercentsState, which eventFlow maps to SendShows.
 */
package autoopen

import analytics4.PostType
import app.post2.VisiblePostPercents
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import app.post.remote.Comments
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import repository.AutoOpenRepository
import trigger.AutoOpenTrigger

class InlineZensadexPickerAutoOpenDelegate(
    private val repository: AutoOpenRepository,
    private val preferences: DispatcherProvider,
    private val zensadexMapper: Comments,
    private val eventSource: InlineZensadexPickerStayInPostDelegate,
    private val analytics: DeepLinkNavigator
) {

    /** What the picker view model receives from this delegate. */
    sealed interface Event {
        data class Command(val command: AutoOpenCommand) : Event

        /** The screen should report the posts it shows. */
        object SendShows : Event
    }

    /**
     * Each action compares by its single field, so a StateFlow treats a new action with the same
     * id or event as no change and does not emit it again.
     */
    sealed interface Action {
        class RetrieveDisplayedPostsPercentsAction(
            val id: String
        ) : Action {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RetrieveDisplayedPostsPercentsAction) return false

                if (id != other.id) return false

                return true
            }

            override fun hashCode(): Int {
                return id.hashCode()
            }

            override fun toString(): String {
                return "RetrieveDisplayedPostsPercents(id=$id)"
            }
        }

        class AutoAction(
            val event: ZensadexPickerEvent
        ) : Action {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AutoAction) return false

                if (event != other.event) return false

                return true
            }

            override fun hashCode(): Int {
                return event.hashCode()
            }

            override fun toString(): String {
                return "Auto(event=$event)"
            }
        }
    }

    /**
     * Internal so DisplayedPostsPercentsCollector can write to it. It starts as null, which
     * eventFlow filters out, so no SendShows is emitted before the first visibility signal.
     */
    internal val displayedPercentsState = MutableStateFlow<Action?>(null)
    private val displayedPercents = displayedPercentsState.asStateFlow()

    /**
     * Holds the latest open or close event; eventFlow skips the initial null.
     */
    private val autoOpenState = MutableStateFlow<ZensadexPickerEvent?>(null)

    private suspend fun broadcastStayInPostRequest() {
        // Through DisplayedPostsPercentsCollector, each visibility emission becomes a fresh
        // RetrieveDisplayedPostsPercentsAction in displayedPercentsState.
        eventSource.visibilityFlow.collect(DisplayedPostsPercentsCollector(this))
    }

    private suspend fun observeScrollEvents() {
        eventSource.scrollFlow.collect(ScrollEventCollector(this))
    }

    /** Hands the posts the screen shows to the stay-on-post delegate. */
    suspend fun onRetrievedPostsVisibility(posts: List<VisiblePostPercents>) = eventSource.onRetrievedPostsVisibility(posts)

    /** Listens to the stay-on-post requests and to the posts the user stays on, until cancelled. */
    suspend fun initialize() = coroutineScope {
        // Both collections are children of this scope, so they run concurrently, and initialize
        // suspends until both end or its caller is cancelled.
        launch { broadcastStayInPostRequest() }
        launch { observeScrollEvents() }
    }

    /**
     * An open event shows the picker once its inactivity delay has passed (a newer event within
     * the delay replaces it); a close event closes it; a display request asks for the shown posts.
     */
    val eventFlow: Flow<Event> = merge(
        autoOpenState.filterNotNull().transformLatest<ZensadexPickerEvent, Event> { event ->
            when (event) {
                is ZensadexPickerEvent.AutoOpenEvent -> {
                    // A null delay shows the picker at once. Under transformLatest, a new
                    // autoOpenState value arriving during this delay cancels it: a close event 100
                    // ms into a 300 ms wait yields ClosePicker and no ShowPicker.
                    event.inactivityDelay?.let { delay(it) }
                    emit(
                        Event.Command(
                            AutoOpenCommand.ShowPicker(event.postId, event.postUserId, event.momentId, event.mediaType, event.openMode)
                        )
                    )
                }
                is ZensadexPickerEvent.AutoCloseEvent -> emit(Event.Command(AutoOpenCommand.ClosePicker))
            }
        },
        displayedPercents.filterNotNull().map<Action, Event> { Event.SendShows },
    )

    suspend fun autoOpen(
        postId: String,
        postUserId: String,
        momentId: String,
        openMode: AutoOpenTrigger,
        mediaType: PostType
    ) {
        // When the repository refuses this post, the call returns and autoOpenState is left
        // unchanged.
        val isOpenReactionDetectionAllowed = repository.isAutoOpenAllowed(postId)
        if (!isOpenReactionDetectionAllowed) {
            return
        }
        // Ordinals 0 and 1 both use a 300 ms delay and open mode 1 and differ only in the from
        // label. Ordinal 2 uses no delay and open mode 2. Any other ordinal stores nothing.
        when (openMode.ordinal) {
            0 -> {
                val inactivityDelay = 300.milliseconds
                emitAutoOpen(
                    inactivityDelay,
                    postId,
                    postUserId,
                    momentId,
                    from = "LongPress",
                    1,
                    mediaType
                )
            }

            1 -> {
                val inactivityDelay = 300.milliseconds
                emitAutoOpen(
                    inactivityDelay,
                    postId,
                    postUserId,
                    momentId,
                    "Zoom",
                    1,
                    mediaType
                )
            }

            2 -> {
                emitAutoOpen(null, postId, postUserId, momentId, "StayOnPost", 2, mediaType)
            }
        }
    }

    /**
     * Stores an open event without autoOpen's repository check, replacing any event still waiting
     * in eventFlow.
     */
    fun emitAutoOpen(
        inactivityDelay: Duration?,
        postId: String,
        postUserId: String,
        momentId: String,
        from: String,
        openMode: Int,
        mediaType: PostType
    ) {
        val event =
            ZensadexPickerEvent.AutoOpenEvent(
                inactivityDelay,
                postId,
                postUserId,
                momentId,
                openMode,
                from,
                mediaType
            )
        // Two calls with the same arguments in the same millisecond build equal events, and the
        // StateFlow ignores the second.
        autoOpenState.value = event
    }
}
