/*
 * Renders the full-name step: a title, a single-line centred text field and an optional error,
 * inside ContinueContent. The field text comes from inputViewState and each edit leaves through
 * onNewFullName. The continue control and the keyboard Done key both lead to onContinue while
 * viewState allows continuing. Focus is requested once on entry.
 */
package app.onboarding.fullname

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.ui.skip.ContinueContent
import androidx.compose.foundation.text.BasicTextField as TextField
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.Spacing
import app.onboarding.fullname.FocusRequestEffect
import onboarding.fullname.FullNameInputViewState as FullNameInputState
import onboarding.fullname.FullNameViewState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import com.evraro.ft.R

/**
 * All data arrives through the two view states and all actions leave through the two callbacks, so
 * the caller owns every state change.
 */
@Composable
public fun FullNameContent(
    viewState: FullNameViewState,
    inputViewState: FullNameInputState,
    onContinue: () -> Unit,
    onNewFullName: (String) -> Unit
) {
    // One flag drives both enabled and visible, so the continue control is hidden, not just
    // disabled, while continuing is blocked; isLoading is fixed at false.
    ContinueContent(
        continueString = stringResource(R.string.general_continue),
        onContinue = onContinue,
        isEnabled = viewState.isContinueEnabled,
        isVisible = viewState.isContinueEnabled,
        isLoading = false
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(start = Spacing.m, top = Spacing.m, end = Spacing.m),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.onboarding_fullName_title),
                color = EvraRoColorsHolder.current.onBackground,
                style = EvraRoTypography.body.bold
            )
            // remember keeps one FocusRequester across recompositions, so the modifier and the
            // LaunchedEffect below refer to the same instance.
            val focusRequester = remember { FocusRequester() }
            // The field only reports edits, so typed text appears only once the caller updates
            // fullName; Done uses a ContinueClickAction remembered per viewState and onContinue,
            // so it checks the current isContinueEnabled, not a stale first state.
            TextField(
                value = inputViewState.fullName,
                singleLine = true,
                onValueChange = onNewFullName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.s)
                    .focusRequester(focusRequester),
                textStyle = EvraRoTypography.title1.regular.copy(
                    color = EvraRoColorsHolder.current.onBackground,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrect = false,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember(viewState, onContinue) { ContinueClickAction(viewState, onContinue) }
                ),
                decorationBox = { field ->
                    // The placeholder shows while nothing is typed.
                    if (inputViewState.fullName.isEmpty()) {
                        // The placeholder is drawn before field(), so the text layer sits above
                        // it; field() must still be called or no text shows.
                        Text(
                            text = stringResource(R.string.onboarding_fullName_placeholder),
                            modifier = Modifier.fillMaxWidth(),
                            color = EvraRoColorsHolder.current.placeholder,
                            style = EvraRoTypography.title1.regular,
                            textAlign = TextAlign.Center
                        )
                    }
                    field()
                }
            )
            // Keyed on Unit, this runs once when the content enters composition, after the
            // focusRequester modifier is attached, not on each recomposition.
            LaunchedEffect(Unit) {
                FocusRequestEffect(focusRequester).run()
            }
            // The error shows only while errorMessage is non-null.
            viewState.errorMessage?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = Spacing.m),
                    style = EvraRoTypography.footnote.bold,
                    color = EvraRoColorsHolder.current.error,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
