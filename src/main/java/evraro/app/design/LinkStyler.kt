package evraro.app.design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Styles the first occurrence of [string] in the builder's text and annotates it with [url] under the "URL" tag.
 */
fun AnnotatedString.Builder.applyLinkStyle(string: String, url: String, color: Color) {
    // Only the first match is styled, and start is -1 when string does not occur.
    val start = toAnnotatedString().text.indexOf(string)
    val end = start + string.length
    addStyle(
        SpanStyle(color = color, fontWeight = FontWeight.Bold),
        start,
        end
    )
    addStringAnnotation(tag = "URL", annotation = url, start = start, end = end)
}
