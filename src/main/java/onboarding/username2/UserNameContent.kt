/*
 * Draws the user-name onboarding screen: a title, a centered single-line text field with a
 * placeholder, an optional error message and a uniqueness note, all inside ContinueContent. The
 * caller owns both the text and the view state. Every edit, the Done key and the continue button
 * become UserNameEvent values passed to onUserAction. Continuing is offered only while
 * viewState.isContinueEnabled is true, and the Done key applies the same check through
 * ContinueEnabledHandler. When the screen first appears, and again each time errorMessage changes,
 * the field takes focus and the keyboard is shown.
 */
package onboarding.username2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import app.theme.Spacing
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import app.ui.skip.ContinueContent
import androidx.compose.foundation.text.BasicTextField as TextField
import com.evraro.ft.R
import username.UserNameEvent
import username.UserNameViewState

@Composable
fun UserNameContent(
    viewState: UserNameViewState,
    userName: String,
    onUserAction: (UserNameEvent) -> Unit
) {

    // The controller may be null, so every use below is null-safe and is skipped when there is
    // none.
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt on every recomposition, so the Done key always checks the latest viewState.
    val continueEnabledHandler =
        ContinueEnabledHandler(viewState, onUserAction, keyboardController)

    val evraRoColors = EvraRoColorsHolder.evraRoColors.current

    // The button is enabled and visible under the same flag, so it can only be pressed when
    // continuing is allowed. The content lambda's paddings are applied as top and bottom padding,
    // with Spacing.m added on top.
    ContinueContent(
        onContinue = {
            keyboardController?.hide()
            onUserAction(UserNameEvent.Idle)
        },
        continueString = stringResource(id = R.string.general_continue),
        isEnabled = viewState.isContinueEnabled,
        isVisible = viewState.isContinueEnabled,
        isLoading = viewState.isLoading,
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = Spacing.m)
                .padding(
                    top = paddings.calculateTopPadding() + Spacing.m,
                    bottom = paddings.calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The outer column uses SpaceBetween, which keeps this group at the top and the
            // uniqueness note at the bottom. This inner column centers the title, the field and
            // the error horizontally.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.onboarding_userName_title),
                    color = (evraRoColors).onSurface,
                    style = InterFontDefaults.typography.headline.regular
                )

                val focusRequester = remember { FocusRequester() }

                // The field holds no text of its own: it shows userName as given and reports each
                // change as an event. It only changes once the caller passes back a new value.
                TextField(
                    value = userName,
                    onValueChange = UserNameChangedHandler(
                        onUserAction = onUserAction
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing.s)
                        .focusRequester(focusRequester),
                    textStyle = InterFontDefaults.typography.title1.regular.copy(
                        color = (evraRoColors).onBackground,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { continueEnabledHandler(this) }),
                    singleLine = true,
                    decorationBox = { field ->
                        // The placeholder shows while nothing is typed.
                        if (userName.isEmpty()) {
                            // The check uses the userName parameter, so "" shows the placeholder
                            // and "a" hides it. field() is still called in both cases so the input
                            // stays drawn.
                            Text(
                                text = stringResource(id = R.string.onboarding_userName_placeholder),
                                modifier = Modifier.fillMaxWidth(),
                                color = (evraRoColors).placeholder,
                                style = InterFontDefaults.typography.title1.regular,
                                textAlign = TextAlign.Center
                            )
                        }
                        field()
                    }
                )

                // Refocus the field and reopen the keyboard whenever the error message changes.
                LaunchedEffect(viewState.errorMessage) {
                    // LaunchedEffect also runs on first composition with the initial value. It
                    // restarts only when the key differs, so going from null to a message
                    // refocuses the field, but the same message set again does not.
                    UserNameEffect(
                        focusRequester = focusRequester,
                        keyboardController = keyboardController
                    )
                }

                // The message line exists only while errorMessage is non-null.
                viewState.errorMessage?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = Spacing.m),
                        text = it,
                        color = (evraRoColors).error,
                        textAlign = TextAlign.Center,
                        style = InterFontDefaults.typography.caption2.bold
                    )
                }
            }

            // SpaceBetween in the outer column keeps this note at the bottom of the padded area.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.onboarding_userName_uniqueness),
                color = (evraRoColors).grayScale.medium,
                textAlign = TextAlign.Center,
                style = InterFontDefaults.typography.subHeadline.default
            )
        }
    }
}
