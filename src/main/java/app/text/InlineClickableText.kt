/*
 * Draws annotated text with inline content and turns each tap into the character offset under it,
 * using the most recent text layout.
 */
package app.text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/**
 * A text with inline content (icons set in the text) that reports the character offset of each
 * tap to [onClick].
 */
@Composable
fun InlineClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onClick: (Int) -> Unit,
) {
    // Set by onTextLayout; until the first layout it is null, and taps are dropped.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    BasicText(
        text = text,
        modifier = modifier.pointerInput(onClick) {
            // Keyed on onClick, so the detector restarts when the callback changes;
            // getOffsetForPosition maps the tap position to an offset in the text.
            detectTapGestures { position ->
                layoutResult.value?.let { onClick(it.getOffsetForPosition(position)) }
            }
        },
        style = style,
        onTextLayout = { layoutResult.value = it },
        inlineContent = inlineContent,
    )
}
