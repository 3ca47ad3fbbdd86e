package app.comment

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import app.mention.MentionEditor as MentionState
import app.mention.MentionTextTransformer as MentionTransformation

import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import clicks.rememberDebouncedClick as rememberSingleClick

/**
 * A comment input box.
 * @param textValue The text to display.
 * @param onTextChange Callback that will be called when the text is changed.
 * @param focusRequester Focus requester for text field.
 * @param sendComment Callback that receives the text when a comment is sent.
 * @param onFocusChanged Callback that will be called when the text field gains focus.
 * @param mentionState Mention state used to highlight mentions in the text.
 * @param placeholderText Placeholder of the input.
 * @param sendColor Background color of the text field; transparent when null.
 * @param clearOnSend Boolean which clears the [textValue] On Send.
 * @param maxLines Maximum line which the TextInput can expand.
 * @param maxLength Drawable resource of the icon button shown instead of the send button while the text is blank.
 * @param onClick Called when the icon button is clicked.
 * @param validate Decides whether the text may be sent.
 */
@Composable
internal fun CommentInput(
    textValue: TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester,
    sendComment: (String) -> Unit,
    onFocusChanged: () -> Unit = NoopAction.Instance,
    mentionState: MentionState,
    placeholderText: String,
    sendColor: Color? = null,
    clearOnSend: Boolean = true,
    maxLines: Int            = Int.MAX_VALUE,
    maxLength: Int? = null,
    onClick: (() -> Unit)? = null,
    validate: (String) -> Boolean,
) {
    // Read on every composition, but the remembered transformation below keeps the value from the
    // first one.
    val mentionColor = LocalAppColors.current.secondary

    Row(
        modifier = Modifier
            .padding(end = AppSpacing.Default.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onFocusChanged fires only when the field gains focus, never when it loses it.
        TextField(
            value = textValue,
            onValueChange = {
                onTextChange(it)
            },
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged { if (it.isFocused) onFocusChanged() },
            placeholder = { Text(text = placeholderText, style = AppTypography.Default.body.style) },
            visualTransformation = remember {
                // Created once and kept across recompositions, so a later mentionState or
                // mentionColor is not applied to this transformation.
                MentionTransformation(
                    mentionState,
                    SpanStyle(
                        color = mentionColor,
                        fontWeight = FontWeight.Bold,
                    )
                )
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Send
            ),
            keyboardActions = KeyboardActions(onSend = {
                if (validate(textValue.text)) {
                    // Sends before clearing so the callback receives the typed text; the empty
                    // TextFieldValue also puts the cursor back at 0.
                    sendComment(textValue.text)
                    if (clearOnSend)
                        onTextChange(TextFieldValue())
                }
            }),
            maxLines = maxLines,
            shape = RectangleShape,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = sendColor ?: Color.Transparent,
                cursorColor = LocalAppColors.current.accent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )

        // Blank text with an icon and a click handler shows the icon button instead of the send button
        val showIcon = textValue.text.isBlank() && maxLength != null && onClick != null
        // Fades between the icon button and the send button whenever showIcon flips, e.g. when the
        // text becomes blank or non-blank.
        Crossfade(targetState = showIcon) { isButtonIcon ->
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(
                        if (showIcon) LocalAppColors.current.primary else LocalAppColors.current.disabled
                    )
            ) {
                // Only true when showIcon was true, which already required maxLength and onClick
                // to be non-null.
                if (isButtonIcon) {
                    // maxLength is passed on as the drawable resource id of the icon.
                    maxLength?.let { icon ->
                        IconButton(
                            onClick = rememberSingleClick(remember(onClick) { OptionalAction(onClick) }),
                            modifier = Modifier.align(Alignment.Center),
                        ) {
                            BadgeContent(icon)
                        }
                    }
                } else {
                    // Disabled while validate rejects the text, so this button only sends text
                    // that passed validate, matching the keyboard Send action.
                    IconButton(
                        onClick = rememberSingleClick {
                            // Same order as the keyboard Send action: send first, then clear only
                            // when clearOnSend is set.
                            sendComment(textValue.text)
                            if (clearOnSend)
                                onTextChange(TextFieldValue())
                        },
                        modifier = Modifier
                            .size(14.dp)
                            .align(Alignment.Center),
                        enabled = validate(textValue.text),
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Send,
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}
