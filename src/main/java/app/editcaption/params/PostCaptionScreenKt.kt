/*
 * Shows an editor for the caption of one of the user's own posts: a view model built from the
 * post's id and takenAt supplies post info and the caption, the two photos fill the upper part of
 * the screen, and a caption field sits at the bottom above the keyboard. Caption edits flow from
 * CaptionInput back to the view model through TextChangeReference. Submitting goes through
 * CaptionSubmitAction and then onEditCaptionDone. Both the back press and the close button pass
 * onEditCaptionDone to viewModel.confirmDiscardThen instead of calling it directly. The photos are
 * drawn inside PostContainer, and drawn again behind it once the container reports an offset of
 * zero.
 */
package app.editcaption.params

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics4.ScreenName as ScreenDiscovery
import app.theme.LocalAppColors
import app.theme.Spacing
import app.mypost.MyPostViewState.UploadState
import app.feed.model.PostIdAndTakenAt
import app.ui.caption.CaptionTextField
import app.ui.caption.CaptionTransformation
import app.ui.model.ImageInput
import app.image.LocalImageLoaders as LocalImageSettings
import imagestate.rememberDualImageViewState
import imageview.DualPhotoView as DualPhoto
import app.gallery.CaptionPopup as PostContainer
import app.gallery.CaptionPopupConfig as PostContainerConfig
import clicks.rememberDebouncedClick as rememberClickHandler
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Composes the caption screen for the post named by postIdentifiers, with fromAnalyticsView passed
 * on only to the submit action.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PostCaptionScreen(
    postIdentifiers: PostIdAndTakenAt,
    fromAnalyticsView: ScreenDiscovery,
    onEditCaptionDone: () -> Unit,
) {
    // The constant key keeps one FocusRequester across recompositions, and CaptionInput uses that
    // same instance to request focus.
    val focusRequester = remember("caption") { FocusRequester() }
    val imageSettings = LocalImageSettings.current
    // The view model key is the takenAt string, so posts with different takenAt values get
    // separate instances, each built with EditCaptionParams carrying both identifiers.
    val viewModel = koinViewModel<CaptionViewModel>(
        key = postIdentifiers.takenAt.toString(),
        parameters = { parametersOf(EditCaptionParams(postIdentifiers.postId, postIdentifiers.takenAt)) },
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    val layoutDirection = LocalLayoutDirection.current
    // infoState can be null, and until it holds a value nothing below the top bar is drawn.
    val state by viewModel.infoState.collectAsStateWithLifecycle()
    val caption by viewModel.captionState.collectAsStateWithLifecycle()
    // The photo is only drawn once the container reports a settled position
    val showImage = remember { mutableStateOf(false) }
    // My own post is never hidden from me: the photos' taps only swap them.
    val interactionState = rememberDualImageViewState()

    // Leaving by the system back gesture takes the same route as the close button, except that the
    // keyboard is not hidden first.
    BackHandler { viewModel.confirmDiscardThen { onEditCaptionDone() } }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CaptionTopBar(
                onClose = {
                    keyboardController?.hide()
                    viewModel.confirmDiscardThen { onEditCaptionDone() }
                },
            )
        },
    ) { _ ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Copying the delegated state into a local value lets the null check smart-cast it for
            // the rest of the block.
            val currentState = state
            if (currentState != null) {
                // A post not yet uploaded fades the photos to half opacity, animated on change.
                val alpha by animateFloatAsState(
                    if (currentState.state is UploadState.Uploaded) 1.0f else 0.5f
                )
                // The photo area takes 40% of the Box height, with its content centred
                // horizontally.
                Column(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(0.4f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box {
                        // This copy sits under PostContainer in the same Box, and both copies
                        // share interactionState, so a tap that swaps the photos affects both.
                        if (showImage.value) {
                            DualPhoto(
                                Modifier.alpha(alpha),
                                interactionState,
                                ImageInput.EvraRoImageInput(currentState.primaryImage),
                                ImageInput.EvraRoImageInput(currentState.secondaryImage),
                                enableZoom = false,
                                imageLoader = imageSettings.imageLoader(),
                            )
                        }
                        // Only an offset of exactly 0.0f reveals the underlying photo, and any
                        // other reported value leaves showImage unchanged.
                        PostContainer(
                            text = postIdentifiers.takenAt.toString(),
                            testTag = "MyPostCaptionScreen",
                            config = PostContainerConfig(300, 2),
                            onValueChange = { offset ->
                                if (offset == 0.0f) {
                                    // Nothing resets this flag, so once set the underlying photo
                                    // stays drawn for as long as the screen remains composed.
                                    showImage.value = true
                                }
                            },
                        ) {
                            DualPhoto(
                                Modifier.alpha(alpha),
                                interactionState,
                                ImageInput.EvraRoImageInput(currentState.primaryImage),
                                ImageInput.EvraRoImageInput(currentState.secondaryImage),
                                enableZoom = false,
                                imageLoader = imageSettings.imageLoader(),
                            )
                        }
                    }
                }
                // fillMaxSize followed by wrapContentSize(BottomStart) pins the column to the
                // bottom-left, and the insets padding lifts it above the navigation bar and the
                // open keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.BottomStart)
                        .navigationBarsPadding()
                        .imePadding(),
                ) {
                    // Separator line above the caption input
                    Box(
                        Modifier
                            .padding(top = Spacing.medium)
                            .background(LocalAppColors.current.neutral.separator)
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                    // CaptionSubmitAction and TextChangeReference are passed where (String) ->
                    // Unit is expected, and each recomposition creates a new instance of them.
                    CaptionInput(
                        caption,
                        focusRequester,
                        layoutDirection,
                        onSubmit = CaptionSubmitAction(viewModel, fromAnalyticsView),
                        onCaptionChange = TextChangeReference(viewModel),
                        onEditCaptionDone = onEditCaptionDone,
                        keyboardController = keyboardController,
                    )
                }
            }
        }
    }
}

/**
 * Builds the editable caption field from the initial caption, reports every edit through
 * onCaptionChange, and on submit runs onSubmit, then onEditCaptionDone, then hides the keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CaptionInput(
    caption: String,
    focusRequester: FocusRequester,
    layoutDirection: LayoutDirection,
    onSubmit: (String) -> Unit,
    onCaptionChange: (String) -> Unit,
    onEditCaptionDone: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
) {
    // Cursor goes to the end of an existing caption for left-to-right layouts
    val selection = if (layoutDirection == LayoutDirection.Ltr && !caption.isBlank()) {
        // For example, the caption "hi" in a left-to-right layout places the cursor at
        // TextRange(2, 2), just after the last character.
        TextRange(caption.length, caption.length)
    } else {
        // A right-to-left layout or a blank caption starts the cursor at position 0.
        TextRange.Zero
    }
    // The keyless remember reads caption only on the first composition, so later captionState
    // values do not overwrite what the user has typed, and a whitespace-only caption starts as an
    // empty field.
    val textFieldValue = remember {
        mutableStateOf(if (!caption.isBlank()) TextFieldValue(caption, selection) else TextFieldValue())
    }
    CaptionTextField(
        textFieldValue.value,
        { newValue ->
            textFieldValue.value = newValue
            // Only the text is forwarded, and the selection and composition stay in the local
            // TextFieldValue.
            onCaptionChange(newValue.text)
        },
        focusRequester,
        { text ->
            onSubmit(text)
            // onSubmit receives the text before onEditCaptionDone runs, and the keyboard is hidden
            // last.
            onEditCaptionDone()
            keyboardController?.hide()
        },
        visualTransformation = CaptionTransformation(),
        placeholder = stringResource(R.string.timeline_addACaption),
        placeholderColor = LocalAppColors.current.placeholder,
        singleLine = false,
        maxLines = 2,
        onFocusChanged = { },
    )
    // The Unit key runs this once, on first composition, so the field grabs focus as soon as the
    // screen appears.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Draws a full-width header with the logo centred and a close button at the end edge.
 */
@Composable
fun CaptionTopBar(onClose: () -> Unit) {
    // The small top padding is applied inside the status bar inset, while the large bottom padding
    // is applied outside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Spacing.large)
            .statusBarsPadding()
            .padding(top = Spacing.small),
    ) {
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
        )
        // onClose reaches the IconButton only through the handler returned by
        // rememberClickHandler.
        val onCloseClick = rememberClickHandler(onClose)
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
