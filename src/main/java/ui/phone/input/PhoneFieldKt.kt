/*
 * Draws a phone-number entry row: a tappable pill showing the region, then a single-line field
 * whose raw string the caller owns through phoneNumber and onPhoneNumberChanged.
 * PhoneInputViewState supplies the region text, the mask pattern, the digit limit and the
 * empty-field hint. The Done key and region taps go back to the caller as callbacks.
 */
package ui.phone.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.foundation.text.BasicTextField as TextField

import app.theme.InterFontDefaults.typography as TV
import app.theme.LocalAppColors

import phoneinput.PhoneInputViewState

/**
 * Stateless: the field shows phoneNumber as given and reports each edit, so the caller must pass
 * the new string back for typing to appear; focusRequester lets the caller move focus into the
 * field.
 */
@Composable
fun phoneField(
    modifier: Modifier = Modifier,
    pickerViewState: PhoneInputViewState,
    onDoneClicked: () -> Unit,
    onRegionClicked: () -> Unit,
    phoneNumber: String,
    focusRequester: FocusRequester,
    onPhoneNumberChanged: (String) -> Unit
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        regionLabel(regionText = pickerViewState.regionText, onRegionClicked = onRegionClicked)
        Spacer(Modifier.width(10.dp))
        TextField(
            value = phoneNumber,
            onValueChange = onPhoneNumberChanged,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = TV.title1.regular.copy(color = LocalAppColors.current.onBackground, fontSize = 34.sp),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Phone
            ),
            keyboardActions = KeyboardActions(onDone = remember<KeyboardActionScope.() -> Unit>(onDoneClicked) {
                {
                    // The remembered lambda is rebuilt only when onDoneClicked changes, not on
                    // every recomposition.
                    onDoneClicked()
                }
            }),
            // The mask applies only while the input has digits and still fits into it
            visualTransformation = if (phoneNumber.contains(Regex("[\\d]"))) {
                // count() includes every character, not only digits; with digitCount 10,
                // "5551234567" is masked, but an eleventh character turns formatting off and shows
                // the raw text.
                if (phoneNumber.count() <= pickerViewState.digitCount) {
                    // A new transformation, with its literal-position list, is created on each
                    // recomposition that reaches this branch.
                    PhoneMaskTransformation(pickerViewState.pattern)
                } else {
                    VisualTransformation.None
                }
            } else {
                // Text without any digit, such as an empty field or a lone "+", is shown as typed.
                VisualTransformation.None
            },
            singleLine = true,
            decorationBox = { field ->
                // The region's example number is the hint while nothing is typed.
                if (phoneNumber.isEmpty()) {
                    // Shown only for an empty string, so any typed character, even a space, hides
                    // the hint.
                    Text(
                        text = pickerViewState.hint,
                        style = TV.title1.regular.copy(color = LocalAppColors.current.placeholder, fontSize = 34.sp),
                    )
                }
                field()
            }
        )
    }
}

@Composable
fun regionLabel(modifier: Modifier = Modifier, regionText: String, onRegionClicked: () -> Unit) {
    // Background and clip share the 31 dp corner radius so the click ripple stays inside the pill;
    // padding comes after clickable, so the padded area is tappable too.
    Row(
        modifier = modifier
            .background(LocalAppColors.current.onBackground.copy(alpha = 0.13f), RoundedCornerShape(31.dp))
            .clip(RoundedCornerShape(31.dp))
            .clickable(onClick = onRegionClicked)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = regionText, style = TV.body.regular, color = LocalAppColors.current.onBackground)
    }
}
