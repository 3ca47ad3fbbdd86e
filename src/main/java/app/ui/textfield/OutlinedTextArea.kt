/*
 * Renders a fixed-height, multi-line text input with a rounded border, a small caption drawn over
 * its top-left corner, an optional trailing icon and an error message underneath. The text is
 * fully controlled by the caller: each edit is first cut to the character limit, then checked
 * against the line limit, and only then handed to onValueChange, so the shown text changes only
 * when the caller passes the new string back in as value. The isError flag drives the border
 * colour, the caption colour and whether the supporting text appears.
 */
package app.ui.textfield

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing as DefaultSpacing
import app.theme.LocalAppColors

@Composable
fun OutlinedTextArea(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    label: (@Composable () -> Unit)? = null,
    maxCharacters: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    onValueChange: (String) -> Unit,
    capitalization: KeyboardCapitalization,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onFocusChanged: () -> Unit = {},
    isError: Boolean = false,
    enabled: Boolean = true,
    supportingText: String = "",
    trailingIcon: (@Composable (Modifier) -> Unit)? = null,
) {
    // Error state recolours both the outline and the caption; without it they use the neutral
    // border and secondary text colours.
    val borderColor = if (isError) {
        LocalAppColors.current.error
    } else {
        LocalAppColors.current.neutral.border
    }
    val placeholderTextColor = if (isError) {
        LocalAppColors.current.error
    } else {
        LocalAppColors.current.textSecondary
    }

    // The whole control is 136dp tall; the field area takes whatever height the error text below
    // leaves, so showing that text shrinks the field.
    Column(modifier = modifier.height(136.dp)) {
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The border and the clip use the same 10dp shape, so the field's background is cut to
            // the rounded corners the border draws.
            Box(
                modifier = Modifier
                    .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp)),
            ) {
                // The field's own indicator lines are transparent, so the outer border is the only
                // outline. The focus callback fires only when focus is gained, never on losing it.
                // The label lambda is shown as the field's in-field placeholder.
                TextField(
                    value = value,
                    onValueChange = { newValue ->
                        val trimmedValue = maxCharacters?.let { newValue.take(it) } ?: newValue
                        // Edits that reach the line limit are dropped.
                        if (trimmedValue.count { it == '\n' } < maxLines) {
                            // Example: with maxCharacters 5 and maxLines 2, "ab\ncd\nef" is cut to
                            // "ab\ncd", which has one newline and is passed on. "a\nb\nc" has two
                            // newlines and is dropped. With maxCharacters null no cut happens, and
                            // a negative value makes take throw.
                            onValueChange(trimmedValue)
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .onFocusChanged { focusState -> if (focusState.isFocused) onFocusChanged() }
                        .focusable(interactionSource = interactionSource)
                        .padding(top = 8.dp)
                        .testTag("OutlinedTextAreaTextField"),
                    enabled = enabled,
                    textStyle = AppTypography.body.regular,
                    placeholder = label,
                    keyboardOptions = KeyboardOptions(
                        capitalization = capitalization,
                        autoCorrect = false,
                    ),
                    maxLines = maxLines,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = LocalAppColors.current.background,
                        cursorColor = LocalAppColors.current.textPrimary,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                )
                // Drawn after the TextField in the same Box, so it sits on top of the field's
                // upper-left corner, in the space left by the field's 8dp top padding.
                Text(
                    text = placeholder,
                    modifier = Modifier.padding(start = 16.dp, top = 5.dp),
                    color = placeholderTextColor,
                    style = AppTypography.caption.regular,
                )
            }
            // The icon lives in the outer Box, outside the clipped, bordered Box, and is pinned to
            // its top-end corner.
            trailingIcon?.invoke(
                Modifier
                    .padding(top = DefaultSpacing.small, end = DefaultSpacing.medium)
                    .align(Alignment.TopEnd),
            )
        }
        // The message needs both a non-empty string and isError; an error without text shows only
        // the red border and caption.
        if (supportingText.isNotEmpty() && isError) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(start = DefaultSpacing.medium, top = DefaultSpacing.small),
                color = LocalAppColors.current.error,
                style = AppTypography.caption.bold,
            )
        }
    }
}
