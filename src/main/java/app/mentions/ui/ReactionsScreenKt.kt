/*
 * Builds the reactions screen of a post: a top bar with state.postOf as its title, the current
 * page's subtitle, a share icon and a dropdown menu, then the pager content, an audience dialog
 * and a zensadex viewer dialog. ReactionsScreen owns the caption-edit request, an item height and
 * the sheet visibility, and passes them to SharedElementsContent inside a shared-transition
 * layout. ReactionsScreenContent reads its data from ReactionsViewModel flows collected with the
 * lifecycle and sends user actions back through onUserAction. The pager's visible page is copied
 * into a shared index state by ReactionCountLoader, and that one index picks both the reaction
 * drawn and the top bar subtitle.
 */
package app.mentions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.bottombar.TabStateHolder
import app.design.bottombar.TransparentTopBar
import evraro.app.design.DropdownItems
import kotlinx.collections.immutable.toImmutableList
import menu.MenuItem
import app.theme.AppTheme
import evraro.app.design.clickableWithoutRipple
import evraro.app.music.LocalMusicPlayer
import evraro.app.music.post.BindPlayerToNavigation
import app.feed.model.PostIdAndTakenAt as EditedCaption
import app.feed.model.ReactionEditCaptionInfo as CaptionEditRequest
import app.image.LocalImageLoaders
import app.interaction.ButtonPriority as DisplayMode
import app.mention.MentionEditor
import app.feed.model.ReactionScreenState
import app.navigation.routes.ReactionsNavigation.ReactionsDestination
import app.reactions.ui.ReactionsAction
import app.reactions.ui.ReactionsEvent
import app.reactions.viewmodel.ReactionsViewModel
import app.tracking.TrackingEventType
import androidx.compose.ui.window.Dialog
import sheets.OptionsSheetContent
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel as ScreenEventsViewModel
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import timber.log.Timber
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.model.PostEvent
import app.image.ImageLoaders
import app.image.coil.UrlImage
import app.theme.Spacing
import app.ui.model.ReactionItem
import app.zensadex.ZensaDexScreenState
import com.evraro.ft.R

/**
 * The title column holds state.postOf and, below it, the subtitle of the page at currentIndex, so
 * the subtitle follows the pager; tapping anywhere in the column calls onProfileClicked without a
 * ripple.
 */
@Composable
fun ReactionsTopBar(
    menuItems: List<MenuItem>,
    state: ReactionScreenState,
    currentIndex: Int,
    onClickBack: () -> Unit,
    onProfileClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    // takeIf passes a null share callback when the post is not mine (it can send realmojis).
    TransparentTopBar(
        onClickBack = onClickBack,
        centered = true,
        title = {
            Column(
                modifier = Modifier.clickableWithoutRipple(onProfileClicked),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = state.postOf,
                    color = LocalAppColors.current.textPrimary,
                    style = AppTypography.heading.regular,
                )
                // getOrNull means an index past the end of pages drops the subtitle line
                // instead of throwing.
                val subtitle = state.pages.getOrNull(currentIndex)?.section?.subtitle
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = LocalAppColors.current.secondaryText,
                        style = AppTypography.caption.regular,
                    )
                }
            }
        },
        imageVector = Icons.Filled.Share,
        onClickIcon = onShareClicked.takeIf { !state.canSendRealMojis },
        // An empty menu shows no more button; an item closes the menu once picked.
        menuContent = if (menuItems.isEmpty()) null else {
            {
                // The menu scope is captured under a name because inside the object expression
                // below, this refers to the TabStateHolder instead.
                val menu = this
                // Adapts the menu's expanded state and dismiss call to TabStateHolder so the
                // DropdownItems extension can render the items and close the menu.
                object : TabStateHolder {
                    override val state = menu.expanded
                    override fun dispose() = menu.dismiss()
                }.DropdownItems(menuItems.toImmutableList())
            }
        },
    )
}

/**
 * Holds the caption-edit request, where the caption was and the sheet visibility; a request opens
 * the caption screen over the post's (SharedElementsContent).
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ReactionsScreen() {
    // Null means no caption edit is requested; it is read through captionState so the effect below
    // restarts on each change.
    val captionRequest = remember { mutableStateOf<EditedCaption?>(null) }
    val captionState by captionRequest
    var progressState by remember { mutableStateOf(false) }
    // Starts null; it is handed to SharedElementsContent together with captionRequest and
    // sheetState.
    val itemHeight = remember { mutableStateOf<Float?>(null) }
    val sheetState = remember { mutableStateOf(VisibilityState.Hidden) }

    // Marks the caption as being edited only after a short delay
    LaunchedEffect(captionState) {
        // A new captionState cancels the running effect, so a request cleared within 100 ms never
        // sets progressState to true, while clearing sets false at once with no wait.
        progressState = if (captionState != null) {
            delay(100)
            true
        } else {
            false
        }
    }

    AppTheme {
        SharedTransitionLayout {
            // SharedElementsContent returns a function of the SharedTransitionScope, which is
            // applied here to this layout's scope.
            SharedElementsContent(captionRequest, itemHeight, sheetState)(this)
        }
    }
}

/**
 * Nothing is drawn and no effect or back handler is installed until the page at the current index
 * exists.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ReactionsScreenContent(
    yPosition: Float?,
    onAssignValues: (CaptionEditRequest) -> Unit,
    sheetState: VisibilityState,
    onSheetState: (VisibilityState) -> Unit,
) {
    // koinViewModel resolves both view models from Koin as ViewModels, so the same instances
    // survive recomposition and configuration changes.
    val viewModel: ReactionsViewModel = koinViewModel()
    val screenEventsViewModel: ScreenEventsViewModel = koinViewModel()
    val imageLoader = LocalImageLoaders.current
    val music = LocalMusicPlayer.current

    BindPlayerToNavigation(music)
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // TextFieldValue.Saver keeps the text and selection across configuration changes and process
    // recreation; a fresh screen starts from TextFieldValueInit's empty value.
    val textFieldValue = rememberSaveable(
        stateSaver = TextFieldValue.Saver,
        init = TextFieldValueInit::create,
    )
    val mentionDetector = remember { MentionEditor() }
    val displayMode = remember { mutableStateOf(DisplayMode.Primary) }

    // Each flow is collected only while the lifecycle is at least STARTED, and the last value is
    // kept as state in between.
    val reactionsState = viewModel.state.collectAsStateWithLifecycle()
    val menuItems = viewModel.menuItems.collectAsStateWithLifecycle()
    val postVisibility = viewModel.postVisibility.collectAsStateWithLifecycle()
    val audienceSheet = viewModel.audienceSheet.collectAsStateWithLifecycle()
    val zensaDexViewer = viewModel.zensaDexViewer.collectAsStateWithLifecycle()
    // The comment field gets the focus when the post was opened to add a comment.
    val isCaptionFocused = viewModel.params.reactionsTo == ReactionsDestination.AddCommentsText
    val lazyListState = rememberLazyListState()

    // Keyed on initialPageIndex. A new initial index from the loaded state resets the current
    // index to it and discards the page the user was on.
    val currentReactionIndex = remember(reactionsState.value.initialPageIndex) {
        mutableStateOf(reactionsState.value.initialPageIndex)
    }
    // Recomputed when the state object or the index changes; getOrNull gives null for an
    // out-of-range index, for example index 3 with 3 pages, which leaves the screen body empty.
    val currentReaction = remember(reactionsState.value, currentReactionIndex.value) {
        reactionsState.value.pages.getOrNull(currentReactionIndex.value)
    }

    // Screenshot events reach the screen only while it is shown.
    LaunchedEffect(viewModel) {
        viewModel.reactionsEnabled = true
    }

    // With an empty page list or a stale index, everything below is skipped, including the back
    // handler, so Back falls through to enclosing handlers.
    if (currentReaction != null) {
        // User id, page count and initial index all form the key, so a change in any of them
        // gives a fresh pager at the initial index. For example, user "u1" with 3 reactions
        // starting at 0 gives "reaction_u1_3_0".
        val pagerKey = "reaction_${reactionsState.value.userId}_${reactionsState.value.pages.size}_" +
            "${reactionsState.value.initialPageIndex}"
        // Remembered values are scoped to the key, so a new pagerKey drops the old pager state and
        // builds one at initialPageIndex; the page-count lambda reads the latest pages size.
        val pagerState = key(pagerKey) {
            rememberPagerState(reactionsState.value.initialPageIndex) { reactionsState.value.pages.size }
        }
        // Keeps currentReactionIndex in step with the visible page, and tells the view model.
        LaunchedEffect(pagerState) {
            // Keyed on pagerState, so a rebuilt pager cancels the old collection and starts a new
            // one.
            ReactionCountLoader(pagerState, viewModel, currentReactionIndex).load()
        }

        // System Back hides the keyboard before the Back action, the same steps as the top bar's
        // back arrow.
        BackHandler {
            keyboardController?.hide()
            viewModel.onUserAction(ReactionsAction.Back)
        }

        // The event collector below runs once for the view model, so it reads the reaction through
        // this updated state; a captured currentReaction would stay the first page's reaction.
        val latestReaction by rememberUpdatedState(currentReaction)
        LaunchedEffect(viewModel) {
            viewModel.events.collect { event ->
                when (event) {
                    ReactionsEvent.Close -> keyboardController?.hide()
                    // The screenshot is tracked against the post of the page in view when the
                    // event arrives, with null as the third argument.
                    ReactionsEvent.ScreenshotTaken -> viewModel.trackEvent(
                        latestReaction.section.postId, TrackingEventType.PostScreenshotTaken, null,
                    )
                    // clearFocus(false) does not force focus off, so a focused element that
                    // refuses to release it keeps it.
                    ReactionsEvent.OpenZensaDexPicker -> focusManager.clearFocus(false)
                }
            }
        }

        // The REACTION test tag lets UI tests find the screen root.
        Scaffold(
            modifier = Modifier.testTag("REACTION"),
            topBar = {
                ReactionsTopBar(
                    menuItems = menuItems.value,
                    state = reactionsState.value,
                    currentIndex = currentReactionIndex.value,
                    onClickBack = {
                        keyboardController?.hide()
                        viewModel.onUserAction(ReactionsAction.Back)
                    },
                    onProfileClicked = {
                        keyboardController?.hide()
                        viewModel.onUserAction(
                            ReactionsAction.OpenProfile(
                                reactionsState.value.userId,
                                reactionsState.value.userName,
                                reactionsState.value.userPhotoUrl,
                                reactionsState.value.userFullName,
                            )
                        )
                    },
                    onShareClicked = ReactionsSheetToggle(viewModel, currentReaction, displayMode),
                )
            },
        ) { padding ->
            MentionBarContent(
                padding,
                currentReaction,
                focusRequester,
                mentionDetector,
                textFieldValue,
                viewModel,
                pagerState,
                lazyListState,
                keyboardController,
                imageLoader,
                screenEventsViewModel,
                reactionsState,
                onAssignValues,
            )
        }

        // The audience sheet of my post, opened from the menu; a pick changes the post's audience.
        val visibility = postVisibility.value
        // The dialog exists only while the view model's flag is true and a visibility value is
        // loaded; dismissing writes false to the flag, which removes the dialog on the next
        // recomposition.
        if (audienceSheet.value && visibility != null) {
            Dialog(onDismissRequest = { viewModel.audienceSheet.value = false }) {
                OptionsSheetContent(visibility.currentPostVisibility, visibility.availableVisibilities, SubmitPostReport(viewModel, currentReaction))
            }
        }

        // The zensadex viewer, open while a zensadex of the post is selected.
        ZensaDexViewerDialog(zensaDexViewer.value, imageLoader, viewModel::onZensaDexViewerHidden) { zensaDex ->
            viewModel.onUserAction(PostEvent.OnZensaDexSelected(currentReaction.section.postId, zensaDex.id))
        }

        // Applies the caption focus only once; failures are logged and still count as handled
        val isFocusHandled = rememberSaveable(init = BooleanStateInit::create)
        // The handled flag is also a key, so setting it restarts the effect, which then returns at
        // once; being saveable, the flag stays true after recreation and focus is not applied a
        // second time.
        LaunchedEffect(isCaptionFocused, isFocusHandled.value) {
            if (isFocusHandled.value) {
                return@LaunchedEffect
            }
            try {
                // The 100 ms wait comes before focus is requested or cleared; if requestFocus
                // throws, the catch logs it and the flag is still set.
                delay(100)
                if (isCaptionFocused) {
                    focusRequester.requestFocus()
                } else {
                    focusManager.clearFocus(false)
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
            isFocusHandled.value = true
        }

        // Closes the inline picker while the list scrolls.
        LaunchedEffect(lazyListState) {
            screenEventsViewModel.observeScroll(lazyListState)
        }
    }
}

/**
 * The zensadex viewer (the first commit's sheet, app/dorvitia/ZensaDexViewer.kt, is left out): the
 * selected zensadex with its author and date, the post's other zensadexes to pick from, and the
 * menu that its state offers (Delete for mine, the author's profile for another's). Closing it, or
 * an item of its menu, ends the selection.
 */
@Composable
fun ZensaDexViewerDialog(
    state: ZensaDexScreenState?,
    imageLoaders: ImageLoaders,
    onViewerHide: () -> Unit,
    onSelectedZensaDexChanged: (ReactionItem) -> Unit,
) {
    // Nothing is drawn when either the screen state or its selected entry is null, so closing is
    // shown by the caller passing null.
    val selected = state?.state ?: return
    val colors = LocalAppColors.current
    Dialog(onDismissRequest = onViewerHide) {
        Column(
            modifier = Modifier.background(colors.background, RoundedCornerShape(16.dp)).padding(Spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.general_zensadex_other), color = colors.textPrimary, style = AppTypography.heading.regular)
            // The selected zensadex image is drawn at 120 dp, clipped to a circle, through the
            // realmojis image loader.
            UrlImage(
                url = selected.zensaDexState.zensaDex.imageUrl,
                imageLoader = imageLoaders.realmojisLoader,
                modifier = Modifier.padding(Spacing.medium).size(120.dp).clip(CircleShape),
            )
            Text(selected.zensaDexState.zensaDex.username, color = colors.textPrimary, style = AppTypography.title.bold)
            Text(selected.displayDate, color = colors.secondaryText, style = AppTypography.caption.regular)
            Row(modifier = Modifier.padding(vertical = Spacing.medium)) {
                // Each entry of state.realMojis becomes a 40 dp circular thumbnail; a tap passes
                // its zensaDex to onSelectedZensaDexChanged, which the screen turns into an
                // OnZensaDexSelected action for the current post.
                state.realMojis.forEach { zensaDex ->
                    UrlImage(
                        url = zensaDex.zensaDex.imageUrl,
                        imageLoader = imageLoaders.realmojisLoader,
                        modifier = Modifier.padding(Spacing.small).size(40.dp).clip(CircleShape)
                            .clickable { onSelectedZensaDexChanged(zensaDex.zensaDex) },
                    )
                }
            }
            // Disabled items stay listed but ignore taps, and critical items take the error
            // colour.
            selected.overflowMenuContent.forEach { item ->
                Text(
                    item.title,
                    modifier = Modifier.padding(Spacing.small).clickable(enabled = item.enabled) {
                        // The viewer is told to hide before the item's own action runs.
                        onViewerHide()
                        item.onClick()
                    },
                    color = if (item.isCritical) colors.error else colors.textPrimary,
                    style = AppTypography.body.regular,
                )
            }
        }
    }
}
