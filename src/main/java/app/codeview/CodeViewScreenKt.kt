/*
 * Renders the phone code verification screen: a centered title, the code input, an optional error
 * message and a bottom resend text button, all inside ContinueContent, which hosts the main action
 * button. Every user interaction becomes a PhoneValidationEvent passed to onUserAction. The screen
 * keeps no state of its own beyond the remembered callbacks, the focus requester and the scaffold
 * state. What the main button sends is decided from state.button when it is clicked.
 */
package app.codeview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.evraro.ft.R
import app.theme.Spacing as DefaultSpacing
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalColors
import app.phonecode.ButtonState
import app.phonecode.PhoneCodeViewState
import app.phonecode.PhoneValidationEvent
import app.phonecode.PhoneValidationViewState
import app.ui.skip.ContinueContent

@Composable
fun CodeViewScreen(
    state: PhoneValidationViewState,
    codeViewState: PhoneCodeViewState,
    onUserAction: (PhoneValidationEvent) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val spacing = DefaultSpacing
    // Remembered so the same scaffold state survives recompositions; it is handed to
    // ContinueContent as its shape argument.
    val scaffoldState = rememberScaffoldState()
    // Gère les différents états du bouton
    val onClick: () -> Unit = remember(state, onUserAction) {
        {
            // The lambda is rebuilt whenever state or onUserAction changes, so this branch reads
            // the current button. Continue sends OnContinueClick, SendNewCode sends OnScreenShown
            // rather than OnResendClick, and Waiting does nothing.
            when (state.button) {
                is ButtonState.Continue -> {
                    onUserAction(PhoneValidationEvent.OnContinueClick)
                }
                is ButtonState.SendNewCode -> {
                    onUserAction(PhoneValidationEvent.OnScreenShown)
                }
                is ButtonState.Waiting -> {

                }
            }
        }
    }
    // Both isEnabled and isVisible follow button.isEnabled, so a disabled main button is also
    // hidden; the loading indicator follows state.isLoading on its own.
    ContinueContent(
        onContinue = onClick,
        continueString = state.button.text,
        isEnabled = state.button.isEnabled,
        isVisible = state.button.isEnabled,
        isLoading =  state.isLoading,
        shape = scaffoldState
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = spacing.m)
                .padding(paddingValues)
                .padding(top = spacing.m),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = state.title,
                    color = LocalColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = InterFontDefaults.typography.heading.large
                )

                // The input shares the screen's focusRequester and button state, and reports its
                // own events through the same onUserAction.
                CodeInputField(
                    modifier = Modifier.padding(top = spacing.s),
                    codeViewState = codeViewState,
                    actionButton = state.button,
                    focusRequester = focusRequester,
                    onUserAction = onUserAction
                )

                // The error text is added only when errorMessage is non-null.
                state.errorMessage?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = spacing.m),
                        color = LocalColors.current.textSecondary,
                        textAlign = TextAlign.Center,
                        style = InterFontDefaults.typography.body.medium
                    )
                }
            }
            // Takes all leftover height in the full-size column, which pushes the resend column
            // down to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keyed only on onUserAction because the event it sends never changes; this button
                // always emits OnResendClick, whatever state.button is.
                val onBottomButtonClick: () -> Unit = remember(onUserAction) {
                    { onUserAction(PhoneValidationEvent.OnResendClick) }
                }
                TextButton(onClick = onBottomButtonClick) {
                    Text(text = stringResource(R.string.code_view_secondary_button))
                }
            }
        }
    }
}
