/*
 * Renders the customer care support request form and wires it to a Koin-provided
 * SupportRequestFormViewModel built from the FAQ type and saved state. The screen collects the
 * view model's one-off outcomes to navigate, and renders everything else from uiState, which it
 * observes with lifecycle awareness. User input flows back as view model calls: topic taps and
 * back become FormAction values, while description edits, attachments and send have their own
 * methods. The layout is a Scaffold with a top bar, a send button pinned to the bottom, and a
 * scrolling column holding an optional topic field, the description area, a character count and a
 * file picker.
 */
package sb

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.filepicker.FilePicker
import app.image.LocalImageLoaders
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.Spacing
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.ui.textfield.OutlinedTextArea
import app.ui.textfield.TextField
import app.support2.SupportRequestFormViewModel
import com.evraro.ft.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.navigation.routes.FaqRoute.FaqType
import app.care.request.model.CustomerCareAction as FormAction
import app.support2.SupportRequestParams
import app.support2.RequestFormOutcome

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CustomerCareSupportRequestFormScreen(
    faqType: FaqType,
    savedStateHandle: SavedStateHandle,
    onRedirectToInbox: () -> Unit,
    onFeedbackShared: () -> Unit,
) {
    // Koin builds the view model with a SupportRequestParams of the FAQ type and the
    // SavedStateHandle. This is how the view model learns which form it serves and can restore
    // state.
    val viewModel: SupportRequestFormViewModel = koinViewModel {
        parametersOf(
            SupportRequestParams(
                faqType,
                savedStateHandle,
            ),
        )
    }

    // Keyed on the view model, so collection starts once and restarts only if a different instance
    // is supplied. It is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.requestFlow.collect { outcome ->
            when (outcome) {
                // Only these two outcomes trigger navigation. The callbacks run in the effect's
                // coroutine, once per emitted value.
                RequestFormOutcome.REDIRECT_TO_INBOX -> onRedirectToInbox()
                RequestFormOutcome.REDIRECT_TO_FEEDBACK_SHARED -> onFeedbackShared()
            }
        }
    }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val imageLoaders = LocalImageLoaders.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // The constant key keeps one requester for the life of this composition. It is attached to the
    // description area so that field can be scrolled into view.
    val bringIntoViewRequester = remember("description") { BringIntoViewRequester() }
    val scrollState = rememberScrollState()

    // The send button sits in bottomBar with IME and navigation bar padding, so it stays above the
    // keyboard while the column scrolls underneath.
    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(R.string.customer_care_get_in_touch),
                onClickBack = {
                    keyboardController?.hide()
                    viewModel.onAction(FormAction.Back)
                },
            )
        },
        bottomBar = {
            TextButton(
                text = stringResource(R.string.general_send_button),
                buttonSize = ButtonSize.Large,
                buttonStyle = ButtonVariant.Primary,
                modifier = Modifier
                    .padding(Spacing.m)
                    .navigationBarsPadding()
                    .imePadding(),
                onClick = {
                    focusManager.clearFocus(true)
                    keyboardController?.hide()
                    viewModel.onSendClicked()
                },
                enabled = uiState.canSubmit,
                isLoading = uiState.isSubmitting,
            )
        },
    ) {
        // The Scaffold's top and bottom padding is applied before verticalScroll, so the scrolling
        // content never sits under the top bar or the send button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = Spacing.m,
                    top = it.calculateTopPadding(),
                    end = Spacing.m,
                    bottom = it.calculateBottomPadding(),
                )
                .verticalScroll(scrollState),
        ) {
            // The topic field and its trailing spacer appear only when uiState asks for them. When
            // it is hidden, the description area becomes the first item.
            if (uiState.shouldShowTitle) {
                // The field acts as a picker. Its value-change lambdas do nothing, and a tap
                // dispatches OpenTopics with the current topic name, or null when no topic is
                // chosen yet.
                TextField(
                    Modifier
                        .fillMaxWidth(),
                    uiState.selectedTopic?.name ?: stringResource(
                        R.string.customer_care_request_topic_placeholder,
                    ),
                    pluralStringResource(
                        R.plurals.customer_care_request_topic_label,
                        1,
                    ),
                    {},
                    null,
                    KeyboardCapitalization.Words,
                    {},
                    true,
                    isError = false,
                    color = if (uiState.selectedTopic == null) {
                        // The gray colour marks the placeholder text shown while no topic is
                        // selected. A chosen topic name uses onSurface instead.
                        EvraRoColorsHolder.current.grayScale.onBackground
                    } else {
                        EvraRoColorsHolder.current.onSurface
                    },
                    trailingIcon = RequestFormSingletons.chevronIconLambda,
                    onClick = {
                        viewModel.onAction(FormAction.OpenTopics(uiState.selectedTopic?.name))
                    },
                )

                Spacer(modifier = Modifier.height(Spacing.m))
            }

            // Reading descriptionState.value here ties recomposition to the view model's text
            // state. Each edit goes back through onDescriptionChanged, so the view model owns the
            // text.
            OutlinedTextArea(
                Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester),
                viewModel.descriptionState.value,
                uiState.descriptionLabel,
                {
                    Text(
                        text = uiState.descriptionPlaceholder,
                        color = EvraRoColorsHolder.current.grayScale.onBackground,
                        style = EvraRoTypography.body.regular,
                    )
                },
                onValueChange = {
                    viewModel.onDescriptionChanged(it)
                },
                capitalization = KeyboardCapitalization.Sentences,
                onFocusChanged = {
                    // Wait for the keyboard to show before scrolling the field into view
                    scope.launch {
                        // The scope comes from rememberCoroutineScope, so a pending scroll is
                        // cancelled if the screen leaves composition during the 300 ms wait. A new
                        // coroutine is launched on every focus-change callback.
                        delay(300)
                        bringIntoViewRequester.bringIntoView()
                    }
                },
            )

            // The count line is rendered only when the view model supplies a non-null text, so
            // returning null hides it.
            uiState.characterCountText?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing.xs),
                    color = EvraRoColorsHolder.current.grayScale.onBackground,
                    style = EvraRoTypography.caption.regular,
                )
            }

            Spacer(modifier = Modifier.height(Spacing.m))

            // Up to 3 files can be picked. The displayed list comes from uiState.attachments, so
            // the view model's state, updated through onAttachmentsSelected, decides what is
            // shown.
            FilePicker(
                imageLoader = imageLoaders.imageLoader(),
                maxFiles = 3,
                onFilesChanged = {
                    viewModel.onAttachmentsSelected(it)
                },
                fileList = uiState.attachments,
            )
        }
    }
}
