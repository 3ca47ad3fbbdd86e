/*
 * Renders an e-mail entry screen inside ContinueContent: an optional title, a body text, and a
 * single-line e-mail field that is focused on open. The field is controlled, so it shows
 * inputViewState, and each keystroke only sends OnNewEmail; the caller must pass the new text back
 * or the field won't change. Both the continue button and the keyboard Done action submit by
 * sending EmptyEvent. Dismissing calls onClickBack.
 */
package elrevik.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.evraro.ft.R
import androidx.compose.foundation.text.BasicTextField as TextField
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing as spacing
import elrevik.state.ElreVikEvent
import elrevik.state.ElreVikViewState
import app.ui.skip.ContinueContent

@Composable
fun ElreVikContent(
    viewState: ElreVikViewState,
    inputViewState: String,
    onUserAction: (event: ElreVikEvent) -> Unit,
    onClickBack: () -> Unit,
) {

    // Enabled and visible are tied to the same flag, sendVerificationEnabled, so the button's
    // availability follows that one value, and isLoading is passed alongside it.
    ContinueContent(
        continueString = stringResource(R.string.onboarding_elreVik_button),
        onContinue = { onUserAction(ElreVikEvent.EmptyEvent) },
        isEnabled = viewState.sendVerificationEnabled,
        isVisible = viewState.sendVerificationEnabled,
        isLoading = viewState.isLoading,
        onDismiss = onClickBack
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(spacing.large)
        ) {
            // When title is null no title text is drawn, and the body text comes first.
            viewState.title?.let { title ->
                Text(
                    text = title,
                    color = LocalAppColors.current.onBackground,
                    style = InterFontDefaults.typography.largeTitle.default,
                    textAlign = TextAlign.Center,
                )
            }
            Text(
                text = viewState.text,
                color = LocalAppColors.current.onBackground,
                style = InterFontDefaults.typography.title2.regular,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(vertical = spacing.small)
            )
            // remember keeps one FocusRequester across recompositions, so the requester attached
            // to the field is the same one the effect below asks for focus.
            val focusRequester = remember { FocusRequester() }
            // BasicTextField is imported under the name TextField; no text is stored here, and
            // only the value passed in is ever shown.
            TextField(
                value = inputViewState,
                onValueChange = { onUserAction(ElreVikEvent.OnNewEmail(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = InterFontDefaults.typography.body.regular.copy(
                    color = LocalAppColors.current.onSurface,
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (viewState.sendVerificationEnabled && !viewState.isLoading) {
                            // Done repeats the button's rule and also skips while loading, so with
                            // sendVerificationEnabled true and isLoading true nothing is sent and
                            // a pending request gets no duplicate.
                            onUserAction(ElreVikEvent.EmptyEvent)
                        }
                    }
                ),
                singleLine = true,
                cursorBrush = SolidColor(LocalAppColors.current.onSurface),
                decorationBox = { field ->
                    // The placeholder shows while the field is empty.
                    if (inputViewState.isEmpty()) {
                        // The placeholder is drawn before field(), so the field draws over it, and
                        // it disappears as soon as inputViewState has one character.
                        Text(
                            text = stringResource(R.string.onboarding_elreVik_placeholder),
                            modifier = Modifier.fillMaxWidth(),
                            color = LocalAppColors.current.placeholder,
                            style = InterFontDefaults.typography.body.regular,
                            textAlign = TextAlign.Center,
                        )
                    }
                    field()
                },
            )
            // Focus the e-mail field when the screen opens.
            LaunchedEffect(Unit) {
                // With the key Unit the effect runs once when the screen enters composition, not
                // on each recomposition, so typing never pulls focus back.
                focusRequester.requestFocus()
            }
        }
    }
}
