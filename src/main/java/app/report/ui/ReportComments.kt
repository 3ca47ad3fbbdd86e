/*
 * Shows a screen where the user types report comments and sends them. The typed text lives in
 * local state. A derived flag tracks whether the text reaches ten characters, and that flag drives
 * both the hint's visibility and whether the send button is enabled. The caller controls loading
 * and permission to send, and receives the raw text through onSendClick after focus and the
 * keyboard are dismissed.
 */
package app.report.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.evraro.ft.R
import app.ui.textfield.OutlinedTextArea
import app.ui.button.TextButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.modifier.contentInsets
import app.ui.modifier.screenInsets
import app.theme.InterFontDefaults.typography
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * isLoading disables editing and puts the button in its loading state; canSend is combined with
 * the length rule to enable sending.
 */
@Composable
fun ReportComments(
    isLoading: Boolean,
    canSend: Boolean,
    modifier: Modifier = Modifier,
    onSendClick: (comments: String) -> Unit
) {
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Remembered so that the same requester stays attached to the text area across recompositions.
    val focusRequester = remember {
        FocusRequester()
    }

    var text by remember { mutableStateOf("") }
    // derivedStateOf re-evaluates only when text changes and notifies readers only when the result
    // flips. Typing the ninth character keeps it false and the tenth turns it true; spaces count
    // toward the length.
    val hasMinimumLength by remember {
        derivedStateOf {
            text.length >= 10
        }
    }

    // Keyed on Unit, so focus is requested once when the composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .contentInsets()
            .screenInsets()
    ) {
        Text(
            text = stringResource(id = R.string.report_comments_title),
            color = LocalAppColors.current.textColors.secondary,
            style = typography.title2.bold
        )
        // Disabled while loading so the text cannot change during a send.
        OutlinedTextArea(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.large)
                .focusRequester(focusRequester),
            value = text,
            placeholder = stringResource(id = R.string.report_comments_help_us_understand),
            label = ReportComposables.placeholderTextLambda,
            maxCharacters = 256,
            onValueChange = { value: String ->
                text = value
            },
            capitalization = KeyboardCapitalization.Sentences,
            enabled = !isLoading,
        )

        // Hint shown until the comment reaches the minimum length
        AnimatedVisibility(
            visible = !hasMinimumLength,
            content = ReportComposables.minimumCharactersLambda
        )

        Spacer(modifier = Modifier.weight(1f))

        // Focus is cleared and the keyboard hidden before the text is handed to the caller,
        // untrimmed.
        TextButton(
            text = stringResource(id = R.string.general_send_button),
            buttonSize = ButtonSize.Large,
            buttonStyle = ButtonVariant.Primary,
            modifier = Modifier
                .padding(top = Spacing.large, bottom = Spacing.medium),
            onClick = {
                focusManager.clearFocus(force = true)
                softwareKeyboardController?.hide()
                onSendClick(text)
            },
            isLoading = isLoading,
            enabled = canSend && hasMinimumLength
        )
    }
}
