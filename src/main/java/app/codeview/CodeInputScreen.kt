/*
 * Renders a six-slot code entry from two stacked text fields in one Box. The back field is
 * display-only and shows the entered code followed by bullet dots, cut to maxLength. Its colour
 * animates between the primary text colour and a grey, depending on whether any code exists. The
 * front field holds the real input and shares the same style, so its digits sit over the
 * placeholder's leading characters. Edits go to onUserAction as OnNewCode, and the keyboard Done
 * key may send OnContinueClick.
 */
package app.codeview

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextRange
import app.phonecode.ButtonState
import app.phonecode.PhoneCodeViewState
import app.phonecode.PhoneValidationEvent
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import androidx.compose.foundation.text.BasicTextField as AppTextField

@Composable
fun CodeInputField(
    modifier: Modifier = Modifier,
    codeViewState: PhoneCodeViewState,
    actionButton: ButtonState,
    focusRequester: FocusRequester,
    onUserAction: (PhoneValidationEvent) -> Unit,
    maxLength: Int = 6
) {
    val actualCode = codeViewState.code
    val hasCode = actualCode.isNotEmpty()

    // The transition is keyed on hasCode, so the colour animates only when the code goes between
    // empty and non-empty, not on every digit.
    val placeholderColorTransition = updateTransition(hasCode, label = "placeholderColorTransition")
    val codePlaceholderTextColor by placeholderColorTransition.animateColor(label = "placeholderColorAnimated") { codeEntered ->
        if (codeEntered) {
            LocalAppColors.current.textPrimary
        } else {
            LocalAppColors.current.grayScale.g50
        }
    }

    val codeTextStyle = AppTypography.title.large.copy(
        color = LocalAppColors.current.textPrimary,
        fontFeatureSettings = "tnum",
        letterSpacing = 12.sp,
        textAlign = TextAlign.Start,
    )

    // Placeholder text: the entered code followed by dots
    val value = actualCode + "\u2022\u2022\u2022\u2022\u2022\u2022"

    // With code "12" and maxLength 6, value is "12••••••" and take(6) leaves "12••••".
    val textFieldValue = TextFieldValue(
        value.take(maxLength), // Keeps the first maxLength characters only
    )

    // When empty, a single space keeps the field non-empty and its selection defaults to the
    // start, so a first digit "5" yields "5 ", which onPhoneChanged trims back to "5".
    val codeInputValue = if (hasCode) TextFieldValue(actualCode, TextRange(actualCode.length)) else TextFieldValue(" ")

    // Trimming removes the padding space, and take(maxLength) cuts a longer paste to six
    // characters by default before it is reported.
    val onPhoneChanged: (TextFieldValue) -> Unit = { phoneNumber ->
        val newCode = phoneNumber.text.trim().take(maxLength)
        onUserAction(PhoneValidationEvent.OnNewCode(newCode))
    }

    // Keyboard "done" logic
    val actionOnClick: KeyboardActionScope.() -> Unit = {
        if (actionButton is ButtonState.Continue) {
            // Done only acts for an enabled Continue button, and every other button state swallows
            // the key.
            if (actionButton.isEnabled) {
                onUserAction(PhoneValidationEvent.OnContinueClick)
            }
        }
        // SendNewCode and Waiting: nothing to do
    }

    Box(modifier = modifier) {
        // Background layer: focus and clicks are disabled and edits are ignored, so taps and keys
        // reach only the front field.
        AppTextField(
            value = textFieldValue,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth().focusable(enabled = false).clickable(enabled = false) {},
            textStyle = codeTextStyle.copy(color = codePlaceholderTextColor),
        )
        // Foreground layer: the caller's focusRequester lets it take focus from outside, and it
        // uses the numeric keyboard.
        AppTextField(
            value = codeInputValue,
            onValueChange = onPhoneChanged,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            textStyle = codeTextStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = actionOnClick),
        )
    }
}
