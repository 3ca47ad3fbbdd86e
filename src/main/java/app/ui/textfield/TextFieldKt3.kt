/*
 * Wraps the Material text field in the app theme, with a 10 dp rounded border that turns to the
 * error color, the placeholder shown as a floating label, an optional error caption below, and an
 * invisible click overlay when the field is read-only. The caller owns the text: it passes value
 * in and gets each edit through onValueChange. Focus changes go to onFocus. The keyboard's Done
 * key hides the software keyboard. A BringIntoViewRequester, when given, is attached so the caller
 * can scroll the field into view.
 */
package app.ui.textfield

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextField as MaterialTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing as spacing
/**
 * onClick is reached only through the read-only overlay, so an editable field never calls it. If
 * color is null, the text uses the local content color at the local content alpha.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    bringIntoViewRequester: BringIntoViewRequester?,
    capitalization: KeyboardCapitalization,
    onFocus: (FocusState) -> Unit,
    readOnly: Boolean = false,
    isError: Boolean = false,
    singleLine: Boolean = true,
    errorMessage: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    color: Color? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // The outer Box lets the overlay below use matchParentSize, so it covers the whole Column,
    // error caption included.
    Box {
        // This can be null when no software keyboard controller is available, and the safe call in
        // onDone then does nothing.
        val keyboardController = LocalSoftwareKeyboardController.current

        // isError alone recolors the border and label, so a field with isError true and an empty
        // errorMessage still shows a red outline.
        val borderColor = if (isError) LocalAppColors.current.error else LocalAppColors.current.neutral.border
        val placeholderColor = if (isError) LocalAppColors.current.error else LocalAppColors.current.placeholder

        Column(modifier = modifier) {
            // The clip after the border keeps the field's own surface background inside the same
            // rounded shape that the border outlines.
            var baseModifier: Modifier =
                Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState -> onFocus(focusState) }
                    .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))

            // Without a requester the modifier chain stays as built above.
            if (bringIntoViewRequester != null)
                baseModifier = baseModifier.bringIntoViewRequester(bringIntoViewRequester)

            // All three indicator colors are transparent, which hides the Material underline so
            // only the custom border marks the field; autocorrect is turned off for every input.
            MaterialTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = baseModifier,
                readOnly = readOnly,
                textStyle = InterFontDefaults.typography.body.regular,
                label = {
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        style = InterFontDefaults.typography.caption.regular,
                    )
                },
                trailingIcon = trailingIcon,
                isError = isError,
                keyboardOptions = KeyboardOptions(
                    capitalization = capitalization,
                    autoCorrect = false,
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = singleLine,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = color ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                    backgroundColor = LocalAppColors.current.surface,
                    cursorColor = LocalAppColors.current.cursor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                ),
            )

            // Both conditions are needed; for example, errorMessage "Required" with isError false
            // shows nothing.
            if (errorMessage.isNotEmpty() && isError) {
                Text(
                    text = errorMessage,
                    modifier = Modifier.padding(start = spacing.medium, top = spacing.small),
                    color = LocalAppColors.current.error,
                    style = InterFontDefaults.typography.caption.medium,
                )
            }
        }

        // The overlay is stacked over the field and catches taps on it. With onClick null, a tap
        // is taken and nothing happens.
        if (readOnly) {
            // Invisible overlay that takes the clicks of a read-only field
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .alpha(0f)
                    .clickable { onClick?.invoke() }
            )
        }
    }
}
