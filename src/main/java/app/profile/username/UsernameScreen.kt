/*
 * Builds the username editing screen. UsernameRoute gets an EditUserNameViewModel from Koin with
 * the user as a parameter, collects its viewState and passes it, along with the model's two
 * callbacks, to the stateless UsernameScreen. UsernameScreen arranges a top bar, a bottom action
 * button and the content in a Scaffold. The view state's style sets the button label and whether
 * the content shows an editable field (Hidden) or a title and subtitle (CanCancel). Text edits go
 * up through onUserNameValueChanged, and the button hides the keyboard and then calls
 * onSaveClicked.
 */
package app.profile.username

import androidx.compose.foundation.layout.imePadding as u
import androidx.compose.foundation.layout.navigationBarsPadding as v
import androidx.compose.foundation.layout.statusBarsPadding as x
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deeplink2.DeepLinkNavigator
import app.design.bottombar.TransparentTitleTopBar as TopBar
import evraro.app.entities.User
import app.profile.username.EditUserNameViewModel.ViewState
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.button.TextButton as AppButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import androidx.compose.material.TextField
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Everything drawn here comes from viewState, and nothing here changes that state; the caller
 * decides what both callbacks do.
 */
@Composable
fun UsernameScreen(
    viewState: ViewState,
    onUserNameValueChanged: (String) -> Unit,
    onSaveClicked: () -> Unit
) {
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // The button's enabled and loading looks follow isContinueButtonEnabled and isLoading. Its
    // label follows the style: CanCancel uses the cancel-keep string and Hidden uses the
    // change-action string.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { UsernameTopBar() },
        bottomBar = {
            val text = when (viewState.style) {
                is ViewState.Style.CanCancel -> stringResource(com.evraro.ft.R.string.settings_username_cancel_keep)
                is ViewState.Style.Hidden -> stringResource(com.evraro.ft.R.string.settings_profile_username_change_action)
            }
            AppButton(
                text = text,
                buttonSize = ButtonSize.Large,
                buttonStyle = ButtonVariant.Primary,
                onClick = {
                    softwareKeyboardController?.hide()
                    onSaveClicked()
                },
                enabled = viewState.isContinueButtonEnabled,
                isLoading = viewState.isLoading,
                modifier = Modifier.padding(Spacing.m).v().u()
            )
        },
        content = {
            UsernameContent(
                modifier = Modifier.fillMaxSize().x(),
                viewState = viewState,
                onUserNameValueChanged = onUserNameValueChanged
            )
        }
    )
}

@Composable
fun UsernameRoute(user: User) {
    // koinViewModel scopes the model to the current ViewModelStoreOwner, so recompositions reuse
    // one instance and the user parameter only counts when that instance is first created.
    val model = koinViewModel<EditUserNameViewModel>(parameters = { parametersOf(user) })
    // Collection pauses while the lifecycle is below STARTED, and each new viewState recomposes
    // this function.
    val viewState = model.viewState.collectAsStateWithLifecycle().value
    UsernameScreen(
        viewState = viewState,
        onUserNameValueChanged = model::onUserNameValueChanged,
        onSaveClicked = model::onSaveClicked
    )
}

@Composable
fun UsernameContent(
    modifier: Modifier = Modifier,
    viewState: ViewState,
    onUserNameValueChanged: (String) -> Unit
) {
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // verticalScroll comes last in the chain, so the padding sits outside the scrolling area and
    // the column's children scroll inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .x()
            .v()
            .padding(vertical = Spacing.xl)
            .padding(horizontal = Spacing.l)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(com.evraro.ft.R.string.settings_profile_username_disclaimer),
            color = LocalAppColors.current.textPrimary,
            style = AppTypography.body.regular.copy(textAlign = TextAlign.Center)
        )
        // Only the Hidden style shows an editable field and its error text. CanCancel shows the
        // style's title and subtitle instead.
        when (val style = viewState.style) {
            is ViewState.Style.Hidden -> {
                // One FocusRequester lasts while the Hidden branch stays composed; switching to
                // CanCancel and back creates a new one.
                val focusRequester = remember { FocusRequester() }
                // The field is fully controlled: it always shows viewState.userName, so a
                // keystroke appears only once onUserNameValueChanged has produced a new view
                // state.
                TextField(
                    value = viewState.userName,
                    onValueChange = onUserNameValueChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing.s)
                        .focusRequester(focusRequester),
                    label = { Text(stringResource(com.evraro.ft.R.string.userprofile_username)) },
                    textStyle = AppTypography.heading.large.copy(
                        color = LocalAppColors.current.textPrimary,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(autoCorrect = false, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { softwareKeyboardController?.hide() }),
                    singleLine = true
                )
                // A null errorMessage adds nothing below the field.
                if (viewState.errorMessage != null) {
                    Text(
                        text = viewState.errorMessage,
                        modifier = Modifier.padding(top = Spacing.m),
                        color = LocalAppColors.current.error,
                        textAlign = TextAlign.Center,
                        style = AppTypography.caption.regular
                    )
                }
                // Focus the field and bring up the keyboard when the field is shown
                LaunchedEffect(softwareKeyboardController) {
                    // The effect is keyed on the keyboard controller, so it runs when the field
                    // first enters composition and again only if the controller instance changes,
                    // not on every keystroke.
                    focusRequester.requestFocus()
                    softwareKeyboardController?.show()
                }
            }
            is ViewState.Style.CanCancel -> {
                // This branch has no input, so nothing in it calls onUserNameValueChanged.
                Spacer(modifier = Modifier.height(Spacing.xl))
                Text(
                    text = style.title,
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body.regular
                )
                Spacer(modifier = Modifier.height(Spacing.s))
                Text(
                    text = style.subtitle,
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body.regular
                )
            }
        }
    }
}

@Composable
fun UsernameTopBar() {
    val navigator = get<DeepLinkNavigator>()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    TopBar(
        stringResource(com.evraro.ft.R.string.userprofile_username),
        false,
        remember(softwareKeyboardController, navigator) {
            // Keyed on the controller and navigator, so TopBar gets the same action instance
            // across recompositions until either of them changes.
            NavigateBackAction(softwareKeyboardController, navigator)
        }
    )
}
