package app.mentions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import apptheme.AppTheme
import evraro.app.design.DropdownItems
import evraro.app.design.clickableWithoutRipple
import evraro.app.music.LocalMusicPlayer
import evraro.app.music.post.BindPlayerToNavigation
import evraro.app.music.post.ListenPlayerAnalyticsEvents
import caption.LocalIsEditingCaption
import com.evraro.ft.R
import contentstateui.rememberReactionsContentState
import displaymode.DisplayMode
import flowstate.collectAsLifecycleState
import haptics.LocalAppHaptics
import app.image.LocalImageLoader
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import mention.MentionDetector
import menu.MenuItem2
import org.koin.androidx.compose.koinViewModel
import pager.rememberReactionsPagerState
import reactionsstate.CaptionEditRequest
import reactionsstate.EditedCaption
import app.feed.model.ReactionScreenState
import reactionsstate.ReactionsAction
import app.reactions.viewmodel.ReactionsViewModel
import zensadex.ZensaDexPicker
import screeneventmodel.ScreenEvent
import screenevents.ScreenEventsViewModel
import sheets.AppModalBottomSheet
import sheets.AudienceSheetContent
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import timber.log.Timber
import topbar.TransparentTopBar

/**
 * Top bar with the screen title and, below it, the current reaction's subtitle when there is one.
 * Tapping the title block opens the profile.
 */
@Composable
fun ReactionsTopBar(
    menuItems: ImmutableList<MenuItem2>,
    state: ReactionScreenState,
    currentIndex: Int,
    onClickBack: () -> Unit,
    onProfileClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    // takeIf passes a null share callback when state.isShareHidden is true.
    TransparentTopBar(
        showBackButton = true,
        onBackClicked = onClickBack,
        isCentered = true,
        content = {
            Column(
                modifier = Modifier.clickableWithoutRipple(true, onProfileClicked),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = state.title,
                    color = LocalAppColors.current.textPrimary,
                    style = AppTypography.heading.regular,
                )
                // getOrNull means an index past the end of reactions drops the subtitle line
                // instead of throwing.
                val subtitle = state.reactions.getOrNull(currentIndex)?.subtitle
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = LocalAppColors.current.secondary.text,
                        style = AppTypography.caption.regular,
                    )
                }
            }
        },
        icon = Icons.Filled.Share,
        onIconClicked = onShareClicked.takeIf { !state.isShareHidden },
        trailingContent = {
            if (menuItems.isNotEmpty()) {
                // Reached only for a non-empty menuItems list, so an empty list renders no
                // trailing content.
                DropdownItems(menuItems)
            }
        },
    )
}

/**
 * Holds the caption-edit request and the sheet visibility. Descendants get a delayed editing flag
 * through LocalIsEditingCaption.
 */
@Composable
fun ReactionsScreen() {
    var captionState by remember { mutableStateOf<EditedCaption?>(null) }
    var progressState by remember { mutableStateOf(false) }
    val itemHeight by remember { mutableStateOf<Float?>(null) }
    var sheetState by remember { mutableStateOf(VisibilityState.Hidden) }

    // Marks the caption as being edited only after a short delay
    LaunchedEffect(captionState) {
        progressState = if (captionState != null) {
            // The effect restarts on every captionState change. A request cleared within 100 ms
            // therefore cancels the wait, and the flag never turns true.
            delay(100)
            true
        } else {
            false
        }
    }

    // Descendants read progressState rather than captionState, so they see the edit only after the
    // delay.
    CompositionLocalProvider(LocalIsEditingCaption provides progressState) {
        AppTheme {
            ReactionsScreenContent(
                itemHeight = itemHeight,
                onEditCaptionClicked = { caption ->
                    captionState = caption
                },
                editCaptionAnimationStatus = sheetState,
                onEditCaptionAnimationStatusChanged = { visibilityState ->
                    sheetState = visibilityState
                },
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ReactionsScreenContent(
    itemHeight: Float?,
    onEditCaptionClicked: (CaptionEditRequest) -> Unit,
    editCaptionAnimationStatus: VisibilityState,
    onEditCaptionAnimationStatusChanged: (VisibilityState) -> Unit,
) {
    val viewModel: ReactionsViewModel = koinViewModel()
    val screenEventsViewModel: ScreenEventsViewModel = koinViewModel()
    val contentState = rememberReactionsContentState()
    val imageLoader = LocalImageLoader.current
    val haptics = LocalAppHaptics.current
    val music = LocalMusicPlayer.current

    // Runs even when there are no reactions, because it sits outside the currentReaction check.
    evraro.app.music.post.BindPlayerToNavigation()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val eventHaptics = LocalAppHaptics.current
    val drawerState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // TextFieldValue.Saver keeps the draft text and selection across configuration changes and
    // process recreation.
    val textFieldValue = rememberSaveable(
        stateSaver = TextFieldValue.Saver,
        init = TextFieldValueInit::create,
    )
    val mentionDetector = remember { MentionDetector() }
    // Fed the current value on every recomposition, so mention detection follows each edit.
    mentionDetector.onTextFieldValueChanged(textFieldValue.value)
    val displayMode = remember { mutableStateOf(DisplayMode.Primary) }

    val reactionsState = viewModel.reactionsState.collectAsLifecycleState()
    val audienceState = viewModel.audienceState.collectAsLifecycleState()
    val zensaDexPickerState = viewModel.zensaDexPickerState.collectAsLifecycleState()
    val isCaptionFocused = viewModel.isCaptionFocused.collectAsLifecycleState()
    val menuItems = viewModel.menuItems.collectAsLifecycleState()
    val lazyListState = rememberLazyListState()

    // Keyed on initialReactionIndex. A new initial index from the loaded state resets the current
    // index to it and discards the page the user was on.
    val currentReactionIndex = remember(reactionsState.value.initialReactionIndex) {
        mutableStateOf(reactionsState.value.initialReactionIndex)
    }
    // Null when the list is empty, which skips the whole screen body below.
    val currentReaction = remember(reactionsState.value, currentReactionIndex.value) {
        if (reactionsState.value.reactions.isEmpty()) {
            null
        } else {
            reactionsState.value.reactions[currentReactionIndex.value]
        }
    }

    if (currentReaction != null) {
        // User id, reaction count and initial index all form the key, so a change in any of them
        // gives a fresh pager at the initial index. For example, user "u1" with 3 reactions
        // starting at 0 gives "reaction_u1_3_0".
        val pagerKey = "reaction_${reactionsState.value.userId}_${reactionsState.value.reactions.size}_" +
            "${reactionsState.value.initialReactionIndex}"
        val pagerState = rememberReactionsPagerState(reactionsState.value.initialReactionIndex, pagerKey)
        // Restarted for each new pager state. It keeps currentReactionIndex and the view model in
        // step with the visible page.
        LaunchedEffect(pagerState) {
            ReactionCountLoader(pagerState, viewModel, currentReactionIndex).load()
        }

        // Sends the shown post's id, track and media type with each playback change, so the view
        // model can compare postId against currentPostId.
        evraro.app.music.post.ListenPlayerAnalyticsEvents { isPlaying, postId ->
            val post = currentReaction.post
            viewModel.onMusicPlaybackChanged(
                postId = postId,
                currentPostId = post.id,
                track = post.music?.track,
                isPlaying = isPlaying,
                userId = reactionsState.value.userId,
                momentId = reactionsState.value.momentId,
                mediaType = post.mediaType,
            )
        }

        // Hides the keyboard before dispatching Back, the same as the top bar back button.
        BackHandler {
            keyboardController?.hide()
            viewModel.onAction(ReactionsAction.Back)
        }

        // Keyed on viewModel, so the event collector starts once per view model and recomposition
        // does not restart it.
        LaunchedEffect(viewModel) {
            viewModel.events.collect(
                ReactionEventCollector(
                    keyboardController,
                    focusManager,
                    eventHaptics,
                    lazyListState,
                    drawerState,
                    viewModel,
                ),
            )
        }

        // While audienceState is null, the sheet shows no selection and an empty option list.
        AppModalBottomSheet(
            sheetState = drawerState,
            title = stringResource(R.string.camera_audience_title),
            sheetContent = {
                val audience = audienceState.value
                AudienceSheetContent(
                    audience?.selected,
                    audience?.options ?: persistentListOf(),
                    { selected -> viewModel.onAudienceSelected(currentReaction, selected) },
                )
                Spacer(Modifier.height(AppSpacing.large))
            },
        ) {
            Scaffold(
                modifier = Modifier.testTag("REACTION"),
                topBar = {
                    ReactionsTopBar(
                        menuItems = menuItems.value,
                        state = reactionsState.value,
                        currentIndex = currentReactionIndex.value,
                        onClickBack = {
                            keyboardController?.hide()
                            viewModel.onAction(ReactionsAction.Back)
                        },
                        onProfileClicked = {
                            viewModel.onProfileClicked(currentReaction)
                        },
                        onShareClicked = {
                            viewModel.onShareClicked(currentReaction, displayMode.value)
                        },
                    )
                },
            ) { padding ->
                ReactionsPage(
                    currentReaction,
                    focusRequester,
                    mentionDetector,
                    textFieldValue,
                    viewModel,
                    pagerState,
                    lazyListState,
                    keyboardController,
                    imageLoader,
                    haptics,
                    music,
                    itemHeight,
                    displayMode,
                    onEditCaptionClicked,
                    editCaptionAnimationStatus,
                    onEditCaptionAnimationStatusChanged,
                    contentState,
                    screenEventsViewModel,
                    reactionsState,
                    currentReactionIndex,
                    padding,
                )
            }
        }

        // Picker callbacks go to the view model. A selection is tied to the current reaction's
        // post id.
        ZensaDexPicker(
            zensaDexPickerState.value,
            imageLoader,
            { viewModel.onAction(ReactionsAction.DismissZensaDexPicker) },
            { zensaDex ->
                viewModel.onAction(ReactionsAction.SelectZensaDex(currentReaction.post.id, zensaDex.id))
            },
            { zensaDex ->
                viewModel.onAction(ReactionsAction.LongPressZensaDex(zensaDex))
            },
        )

        // Applies the caption focus only once; failures are logged and still count as handled
        val isFocusHandled = rememberSaveable(init = BooleanStateInit::create)
        LaunchedEffect(isCaptionFocused.value, isFocusHandled.value) {
            if (isFocusHandled.value) {
                return@LaunchedEffect
            }
            try {
                delay(100)
                if (isCaptionFocused.value) {
                    focusRequester.requestFocus()
                } else {
                    focusManager.clearFocus(false)
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
            // Because the flag is saveable, the handled state survives recreation. Later changes
            // of isCaptionFocused then leave focus alone.
            isFocusHandled.value = true
        }

        val isScrollInProgress = lazyListState.isScrollInProgress
        // Keyed on the scroll flag, so ListScrolled is sent once when a scroll starts, not when it
        // stops.
        LaunchedEffect(isScrollInProgress) {
            if (lazyListState.isScrollInProgress) {
                screenEventsViewModel.onEvent(ScreenEvent.ListScrolled)
            }
        }
    }
}
