/*
 * Holds the caption editor state for one post. It pairs the user's moments with the network
 * relation and picks the post whose takenAt matches the params. That post becomes an
 * EditCaptionViewState, and the caption text flow is derived from it. Both flows run on the
 * background dispatcher and are shared through viewModelScope. The text field writes edits into
 * currentCaption, and confirmDiscardThen compares them with the stored caption to decide whether
 * closing needs a dialog.
 */
package app.editcaption.params

import app.dialog.CancelAction
import app.dialog.ConfirmAction
import alert.dialog.AlertModel
import app.analytics.events.AnalyticsSink as Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evraro.ft.R
import app.ui.model.EvraRoImageUi
import app.ui.model.TextInputState
import app.entities.Caption
import s10.NetworkMonitor
import s10.NetworkMonitor.Relation as NetworkState
import dialogs.DialogQueue
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Instant
import app.feed2.PostCellMapper
import app.repository.MomentRepository
import app.entities.MyPosts
import app.settings.repository.SettingsRepository
import app.common.StringProvider
import app.injection2.DispatcherProvider
import app.analytics.events.AnalyticsSink

class CaptionViewModel(
    internal val captionRepository: EditCaptionParams,
    internal val userSession: MomentRepository,
    val mediaLoader: AnalyticsSink,
    val scope: CoroutineScope,
    private val captionMapper: PostCellMapper,
    private val resources: StringProvider,
    val dispatchers: DispatcherProvider,
    internal val analytics: Analytics,
    private val dialogs: DialogQueue,
    private val uploadQueue: SettingsRepository,
    networkMonitor: NetworkMonitor,
) : ViewModel() {

    /**
     * Null is passed as the starting value. It is also emitted whenever the moments are null or no
     * post matches.
     */
    val infoState: StateFlow<EditCaptionViewState?> = CaptionInfoFlow(
        source = userSession.observeMoments().zipTwo(networkMonitor.observeRelation()),
        viewModel = this,
    ).flowOn(dispatchers.background()).stateInWhileSubscribed(viewModelScope, null)

    /**
     * When infoState is null or its caption has no text, this value is the empty string, so a
     * missing post reads as an empty caption.
     */
    val captionState: StateFlow<String> = CaptionTextFlow(infoState).flowOn(dispatchers.background())
        .stateInWhileSubscribed(viewModelScope, "")

    /**
     * Set by TextChangeReference on each edit. While it is still null, nothing has been edited and
     * no dialog is shown.
     */
    var currentCaption: String? = null
    private var headFilePath: String? = null
    private var tailFilePath: String? = null

    // Asks for confirmation only when the caption was edited.
    fun confirmDiscardThen(onDiscard: () -> Unit) {
        val caption = currentCaption
        // Example: if the stored caption is hi and it was edited to hi!, the dialog is shown. If
        // it was edited back to hi, the dialog is skipped. Confirm runs onDiscard, and cancel does
        // nothing.
        if (caption != null && captionState.value != caption) {
            dialogs.enqueue(AlertModel.Alert(
                title = resources.get(R.string.edit_caption_discard_changes_title),
                description = resources.get(R.string.edit_caption_discard_changes_message),
                confirm = ConfirmAction(
                    resources.get(R.string.edit_caption_discard_changes_button),
                    true
                ) { onDiscard() },
                cancel = CancelAction(null, true) {},
            ), true)
        } else {
            onDiscard()
        }
    }

    private class CaptionInfoFlow(
        private val source: Flow<Pair<MyPosts?, NetworkState?>>,
        private val viewModel: CaptionViewModel,
    ) : Flow<EditCaptionViewState?> {

        override suspend fun collect(collector: FlowCollector<EditCaptionViewState?>) {
            // Each collection wraps the downstream collector in a new CaptionInfoCollector. The
            // only state kept across emissions is the view model's path fields.
            source.collect(CaptionInfoCollector(collector, viewModel))
        }
    }

    private class CaptionInfoCollector(
        private val collector: FlowCollector<EditCaptionViewState?>,
        private val viewModel: CaptionViewModel,
    ) : FlowCollector<Pair<MyPosts?, NetworkState?>> {

        override suspend fun emit(value: Pair<MyPosts?, NetworkState?>) {
            val (posts, reachable) = value
            // The params hold takenAt as epoch milliseconds. It is converted here so it can be
            // compared with each post's Instant, and the first equal post is used.
            val takenAt = Instant.fromEpochMilliseconds(viewModel.captionRepository.takenAt)
            val post = posts?.posts?.firstOrNull { it.post.takenAt == takenAt }
            // posts is checked again so that momentId and region below can be read without
            // null-safe calls.
            val info = if (posts != null && post != null) {
                // Local file paths are remembered and used as placeholders.
                if (post.post.primaryImage.uri.startsWith("file")) {
                    viewModel.headFilePath = post.post.primaryImage.uri
                }
                if (post.post.secondaryImage.uri.startsWith("file")) {
                    viewModel.tailFilePath = post.post.secondaryImage.uri
                }
                val primaryImage = post.post.primaryImage.let { EvraRoImageUi(it.uri, it.height, it.width) }
                val secondaryImage = post.post.secondaryImage.let { EvraRoImageUi(it.uri, it.height, it.width) }
                // Read after the updates above, so a file uri in this emission is used at once.
                // Otherwise the last file uri seen is used.
                val primaryImagePlaceholder = viewModel.headFilePath
                val secondaryImagePlaceholder = viewModel.tailFilePath
                // The caption is editable in every state.
                val caption = when (val postCaption = post.post.caption) {
                    Caption.NotSet -> TextInputState.NotSet(true)
                    is Caption.Set -> TextInputState.Set(postCaption.text, true)
                    is Caption.ToBeSent -> TextInputState.ToBeSent(postCaption.text, true)
                }
                val momentId = posts.momentId
                val region = posts.region
                // A null relation counts as unreachable.
                val isNetworkReachable = reachable?.isAllowed == true
                val postCell =
                    viewModel.captionMapper.toCommentsCell(post, momentId, region, isNetworkReachable)
                EditCaptionViewState(
                    primaryImage = primaryImage,
                    secondaryImage = secondaryImage,
                    primaryImagePlaceholder = primaryImagePlaceholder,
                    secondaryImagePlaceholder = secondaryImagePlaceholder,
                    state = postCell,
                    caption = caption)
            } else {
                null
            }
            // Null is emitted too, so subscribers see the post disappear instead of keeping the
            // old state.
            collector.emit(info)
        }
    }

    private class CaptionTextFlow(
        private val source: Flow<EditCaptionViewState?>,
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(CaptionTextCollector(collector))
        }
    }

    private class CaptionTextCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<EditCaptionViewState?> {

        override suspend fun emit(value: EditCaptionViewState?) {
            // Example: when no post matches, the value is null, and it becomes an empty string
            // here.
            collector.emit(value?.caption?.text ?: "")
        }
    }
}
