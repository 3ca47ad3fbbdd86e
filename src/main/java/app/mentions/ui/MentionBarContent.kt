package app.mentions.ui

import analytics4.ScreenName
import androidx.activity.BoxGroupStart
import androidx.activity.LayoutNodeSetup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.comments.ui.CommentInputBar
import app.feed.model.ReactionAction
import app.feed.model.ReactionScreenState
import app.feed.model.ReactionsContent
import app.haptic.HapticPerformer
import app.image.ImageLoaders
import app.mention.MentionEditor
import app.reactions.mode.ReactionsMode
import app.reactions.selection.ReactionSelection
import app.reactions.viewmodel.ReactionsViewModel
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import app.zensadex.picker.ReactionPickerController
import app.zensadex.target.ZensaDexTarget
import app.zensadex.timeline.InlineZensaDexPickerTimelineContainer
import app.zensadex.timeline.ScreenGradient
import app.dorvitia.ZensaDexToggle
import app.timeline.TimelineState
import app.timeline.reactions.ReactionView
import app.ui.scroll.ListScrollState
import evraro.app.music.MusicPlayer
import groups.GroupOutline
import kotlin.jvm.internal.Lambda
import nodes.NodeOutline
import outline.ContentOutline
import shortcuts.ComposeShortcuts
import updater.NodeUpdater

/**
 * Content of the reactions screen for the given padding: the reaction view and the inline ZensaDex picker,
 * followed by the comment input bar or, in ZensaDex-only mode, the ZensaDex toggle.
 */
class MentionBarContent(
    val content: ReactionsContent,
    val focusRequester: FocusRequester,
    val mentionEditor: MentionEditor,
    val commentText: MutableState<TextFieldValue>,
    val reactionsViewModel: ReactionsViewModel,
    val timelineState: TimelineState,
    val listState: ListScrollState,
    val keyboardController: SoftwareKeyboardController,
    val imageLoaders: ImageLoaders,
    val hapticPerformer: HapticPerformer,
    val musicPlayer: MusicPlayer,
    val headerHeight: Float?,
    val selection: MutableState<ReactionSelection>,
    val onAction: (ReactionAction) -> Unit,
    val visibility: VisibilityState,
    val onVisibilityChange: (VisibilityState) -> Unit,
    val parentChanged: Int,
    val pickerController: ReactionPickerController,
    val pickerViewModel: InlineZensaDexPickerViewModel,
    val screenState: State<ReactionScreenState>,
    val selectedIndex: MutableState<Int>
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(contentPadding: PaddingValues, composer: Composer, changed: Int) {
        // Bits 1-3 of changed describe contentPadding. When they are 0 the caller gave no answer,
        // so the composer is asked: 4 means changed, 2 means unchanged. For example, changed = 0
        // with an unchanged padding gives dirty = 2.
        val dirty = if (changed and 0xe == 0) changed or (if (composer.changed(contentPadding)) 4 else 2) else changed
        // The 0x5b mask covers the force bit (bit 0) and parts of two parameter slots. Skipping
        // happens only when bits 1 and 4 are set and bits 0, 3 and 6 are clear (value 18), and the
        // composer allows skipping.
        if (dirty and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = Modifier.fillMaxSize()

            // Outer box
            composer.startReplaceableGroup(733328855)
            // The outer box aligns its children to the top start and fills the screen through
            // fillModifier.
            val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val constructor = ComposeUiNode.Constructor
            val boxContent = materializerOf(fillModifier)
            // Layout nodes can only be emitted through an Applier, so composition stops here
            // otherwise.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only on the first insertion. Later passes reuse the node already
            // in the slot table.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The properties are written in a fixed order: measure policy, density, layout
            // direction, then view configuration. Each write goes through the composer so it
            // applies only when the value differs.
            NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.SetDensity
            NodeUpdater.set(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.SetLayoutDirection
            NodeUpdater.set(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.SetViewConfiguration
            boxContent.invoke(
                NodeOutline.finishNodeSetup(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                0
            )
            composer.startReplaceableGroup(2058660585)

            // Column inside the outer box
            val columnModifier = ComposeShortcuts.keyboardPadding(ComposeShortcuts.barsPadding(Modifier.fillMaxSize()))
            composer.startReplaceableGroup(-483455358)
            // Children of the column stack from the top. The weighted box comes first and the
            // input bar or toggle comes after it.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnDensity = composer.consume(LocalDensity)
            val columnLayoutDirection = composer.consume(LocalLayoutDirection)
            val columnViewConfiguration = composer.consume(LocalViewConfiguration)
            val columnContent = materializerOf(columnModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ContentOutline.invokeContent(
                0,
                columnContent,
                LayoutNodeSetup.applyProperties(
                    composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity,
                    composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration,
                    setViewConfiguration, composer
                ),
                composer,
                2058660585
            )

            // Weighted box that holds the reaction view and the picker
            val weightedModifier = ColumnScopeInstance.weight(Modifier, 1.0f, true)
            // The weighted box aligns its children to the bottom centre, so the inline picker sits
            // over the bottom of the reaction view.
            val weightedPolicy = BoxGroupStart.startBox(
                composer, 733328855, Alignment.BottomCenter, false, composer, -1323940314
            )
            val weightedDensity = composer.consume(LocalDensity)
            val weightedLayoutDirection = composer.consume(LocalLayoutDirection)
            val weightedViewConfiguration = composer.consume(LocalViewConfiguration)
            val weightedContent = materializerOf(weightedModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ContentOutline.invokeContent(
                0,
                weightedContent,
                LayoutNodeSetup.applyProperties(
                    composer, composer, weightedPolicy, setMeasurePolicy, composer, weightedDensity, setDensity,
                    composer, weightedLayoutDirection, setLayoutDirection, composer, weightedViewConfiguration,
                    setViewConfiguration, composer
                ),
                composer,
                2058660585
            )

            val currentScreenState = readScreenState(screenState)
            val commentText = this.commentText
            val textValue = commentText.value
            val reactionModifier = Modifier.fillMaxSize()
            val viewModel = reactionsViewModel
            val eventHandler = ViewModelEventHandler(viewModel)
            val refreshHandler = ViewModelRefreshHandler(viewModel)
            val index = readSelectedIndex(selectedIndex)
            // The handler is rebuilt only when the commentText state object itself changes. Edits
            // to its value reuse the remembered handler.
            composer.startReplaceableGroup(1157296644)
            val commentTextChanged = composer.changed(commentText)
            var rememberedTextHandler = composer.rememberedValue()
            if (commentTextChanged || rememberedTextHandler === Composer.Empty) {
                rememberedTextHandler = CommentTextChangeHandler(commentText)
                composer.updateRememberedValue(rememberedTextHandler)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val onCommentTextChange = rememberedTextHandler as (TextFieldValue) -> Unit
            composer.startReplaceableGroup(1157296644)
            val selection = this.selection
            val selectionChanged = composer.changed(selection)
            var rememberedSelectionHandler = composer.rememberedValue()
            if (selectionChanged || rememberedSelectionHandler === Composer.Empty) {
                rememberedSelectionHandler = SelectionChangeHandler(selection)
                composer.updateRememberedValue(rememberedSelectionHandler)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val onSelectionChange = rememberedSelectionHandler as (ReactionSelection) -> Unit
            // These handlers are built anew on every pass, unlike the two remembered ones above.
            val pickerOpenHandler = PickerOpenHandler(pickerController)
            val pickerSelectHandler = PickerSelectHandler(pickerController, pickerViewModel)
            val content = this.content
            val pickerPostHandler = PickerPostHandler(pickerViewModel, content, screenState)
            val postActionHandler = PostActionHandler(viewModel, content)
            val postSecondaryActionHandler = PostSecondaryActionHandler(viewModel, content)
            val parentFlags = parentChanged
            // For example, parentChanged = 0x180 gives shiftedFlags = 6, and 6 and 0xe = 6.
            val shiftedFlags = parentFlags shr 6
            // dirty shl 18 moves contentPadding's bits 1-3 into bits 19-21. For example, dirty = 4
            // gives 0x100000, which lies inside the 0x380000 mask.
            ReactionView(
                currentScreenState,
                timelineState,
                textValue,
                mentionEditor,
                focusRequester,
                reactionModifier,
                contentPadding,
                listState,
                onCommentTextChange,
                eventHandler,
                keyboardController,
                imageLoaders,
                hapticPerformer,
                musicPlayer,
                headerHeight,
                onSelectionChange,
                pickerOpenHandler,
                pickerSelectHandler,
                pickerPostHandler,
                onAction,
                visibility,
                onVisibilityChange,
                postActionHandler,
                postSecondaryActionHandler,
                refreshHandler,
                index,
                composer,
                dirty shl 18 and 0x380000 or 0x37008,
                (parentFlags shl 12 and 0xe000) or 0x1000 or (parentFlags shl 24 and 0x70000000),
                (shiftedFlags and 0xe) or (shiftedFlags and 0x70),
                0
            )
            val post = content.post
            InlineZensaDexPickerTimelineContainer(
                Modifier.fillMaxWidth(1.0f),
                ZensaDexTarget.Post(content.post.id, screenState.value.userId, screenState.value.userName, post.postType),
                false,
                pickerController,
                pickerViewModel,
                imageLoaders,
                ScreenGradient.ReactionScreenGradient,
                ScreenName.Reactions,
                composer,
                14155782,
                4
            )
            // Closes the weighted box before the input bar is added. The bar then takes its own
            // height in the column, and the weighted box fills what is left.
            GroupOutline.endLayout(composer)
            // Each branch uses its own group key, so switching mode replaces the slots instead of
            // reusing the other branch's content.
            if (content.mode !is ReactionsMode.ZensaDexOnly) {
                composer.startReplaceableGroup(1867667350)
                val postId = post.id
                // The user fields are read straight from screenState.value on each pass, so a
                // change in screen state recomposes this scope.
                val userId = screenState.value.userId
                val userName = screenState.value.userName
                val isOwner = screenState.value.isOwner
                val inputValue = commentText.value
                val postType = post.postType
                // Keyed on the commentText state object, like the handler given to ReactionView.
                composer.startReplaceableGroup(1157296644)
                val inputChanged = composer.changed(commentText)
                var rememberedInputHandler = composer.rememberedValue()
                if (inputChanged || rememberedInputHandler === Composer.Empty) {
                    rememberedInputHandler = CommentInputChangeHandler(commentText)
                    composer.updateRememberedValue(rememberedInputHandler)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                CommentInputBar(
                    postId,
                    userId,
                    userName,
                    focusRequester,
                    inputValue,
                    mentionEditor,
                    isOwner,
                    rememberedInputHandler as (TextFieldValue) -> Unit,
                    CommentSendHandler(viewModel, content),
                    postType,
                    composer,
                    265216
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1867668622)
                // The toggle handler is rebuilt on every pass.
                ZensaDexToggle(ZensaDexToggleHandler(pickerViewModel, content, screenState), composer, 0)
                composer.endReplaceableGroup()
            }
            // Close the column, then the outer box
            composer.endReplaceableGroup()
            // Each endNode pairs with a startReusableNode. The end calls must mirror the start
            // calls in reverse, otherwise the group structure no longer matches.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the outer box node, then its two enclosing groups.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
