package app.zensadex.myuser

import app.entities.ReactionType
import app.zensadex.picker.AnimationSpec
import app.zensadex.picker.PickerSelection
import app.zensadex.picker.ZensadexTarget
import app.zensadex.timeline.InlineZensaDexPickerState
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import state.InlineZensaDexViewState
import zensadex.SentRealmojisUseCase

/**
 * Bundles the repository holder and sent-realmojis use case for injection.
 */
class ZensadexDependencies @Inject constructor(
    val repositoryHolder: ZensadexRepositoryHolder,
    val sentRealmojisUseCase: SentRealmojisUseCase,
) {
    /**
     * The picker state for [selection]: hidden when nothing is selected; else one item per
     * zensadex type, taken ones with their photo (selected when already on the post), all shaking
     * while [loading] (the delete mode) is on. The overlay shows while the user has taken none.
     */
    operator fun invoke(
        selection: PickerSelection?,
        animation: AnimationSpec,
        loading: Flow<Boolean>,
    ): Flow<InlineZensaDexPickerState?> {
        if (selection == null) return flowOf(InlineZensaDexPickerState.Hidden(animation))
        val postId = (selection.target as? ZensadexTarget.Post)?.postId
        val myRealmojis = MyUserRealmojisFlow(repositoryHolder.repository.observeUser().filterNotNull())
        val onPost = postId?.let { sentRealmojisUseCase(it) } ?: flowOf(emptyList())
        return combine(myRealmojis, onPost, loading) { mine, sent, isDeleting ->
            val state = RealmojisStateCombiner(this)(mine to sent)
            InlineZensaDexPickerState.Shown(
                type = selection.target,
                isOverlayVisible = mine.isEmpty(),
                items = ReactionType.values().map { type ->
                    val status = state.realmojis[type]
                    if (status == null) {
                        InlineZensaDexViewState.Empty(type, false)
                    } else {
                        InlineZensaDexViewState.Filled(type, status.uri, status.hasBeenAdded, isDeleting, isDeleting)
                    }
                }.toImmutableList(),
                count = selection.openMode,
            )
        }
    }
}
