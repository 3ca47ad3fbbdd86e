/*
 * Composes one row of a lazy list of reaction items. It looks up the item by index, fades the row
 * through a graphics layer driven by animatedScale, builds its click and selection callbacks, and
 * hands everything to CommentCell. Callback objects that depend only on constructor inputs are
 * cached in the composer's remembered slots inside replaceable groups. They are rebuilt only when
 * one of their inputs reports a change. The whole row is skipped when the change flags show no new
 * input and the composer allows skipping.
 */
package mentions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.input.TextFieldValue
import app.collections.ReadOnlyList
import app.comment.CommentCell
import app.feed.model.PostEvent
import app.image.ImageLoaders
import analytics4.PostType
import app.timeline.reactions.AnimatedScaleReader
import app.timeline.reactions.ReactionItem
import app.ui.model.BasicUserUi

class MentionItemsBuilder(
    private val reactions: ReadOnlyList<ReactionItem>,
    private val animatedScale: AnimatedScaleReader,
    private val isSelected: Function0<Boolean>,
    private val onClick: Function1<PostEvent, Unit>,
    private val onDeselect: Function0<Unit>,
    private val imageLoaders: ImageLoaders,
    private val postId: String,
    private val postMediaType: PostType,
    private val onMention: Function1<TextFieldValue, Unit>,
    private val focusRequester: FocusRequester
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller's flags say nothing about the item scope, the composer is asked directly
        // and its answer is merged into dirty. The index is handled the same way just below.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(items)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Nothing to redraw when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = reactions[index]
            composer.startReplaceableGroup(1157296644)
            val alphaChanged = composer.changed(animatedScale)
            // This value is kept only until animatedScale changes, so the same layer block is
            // reused across recompositions.
            var alphaBlock = composer.rememberedValue()
            if (alphaChanged || alphaBlock == Composer.Empty) {
                alphaBlock = GraphicsAlphaApplier(animatedScale)
                composer.updateRememberedValue(alphaBlock)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val modifier = Modifier.graphicsLayer(alphaBlock as GraphicsLayerScope.() -> Unit)
            val onRowIntent = ReactionClickAction(onClick, item, postId, postMediaType)
            // Items that cannot be modified get no row intent, so CommentCell receives null
            // instead of the modification menu action.
            val rowIntent = if (!item.canModify) null else onRowIntent
            // Selection state is read once here. The insert action below reads isSelected again
            // when it runs, so it can see a different value.
            val detailsExpanded = isSelected()
            val onEvent = MentionInsertAction(isSelected, item, onMention, focusRequester, onDeselect)
            composer.startReplaceableGroup(1157296644)
            val clickChanged = composer.changed(onClick)
            var onTextChange = composer.rememberedValue()
            if (clickChanged || onTextChange == Composer.Empty) {
                onTextChange = MentionTextChangeMapper(onClick)
                composer.updateRememberedValue(onTextChange)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1618982084)
            // The select mapper captures three callbacks, so a change in any one of them replaces
            // it.
            val selectChanged = composer.changed(isSelected) or composer.changed(onClick) or composer.changed(onDeselect)
            var onUserSelect = composer.rememberedValue()
            if (selectChanged || onUserSelect == Composer.Empty) {
                onUserSelect = MentionSelectMapper(isSelected, onDeselect, onClick)
                composer.updateRememberedValue(onUserSelect)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            CommentCell(
                modifier = modifier,
                item = item,
                onEvent = onEvent,
                onRowIntent = rowIntent,
                onTextChange = onTextChange as (String) -> Unit,
                onUserSelect = onUserSelect as (BasicUserUi) -> Unit,
                detailsExpanded = detailsExpanded,
                imageLoaders = imageLoaders,
                composer = composer,
                changed = 64,
                mask = 0
            )
        }
    }
}
