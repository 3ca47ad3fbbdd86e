package app.common

import android.text.Html
import android.text.Spanned
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/** Wraps the string in bold tags and parses it as HTML. */
fun String.toHtml(): Spanned {
    // Markup already in the string is parsed too, so "a<i>b</i>" gives bold "a" and bold italic
    // "b".
    var string = this
    string = "<b>$string</b>"
    return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
}

fun highlightMatches(text: String, matches: List<String>): AnnotatedString {
    return buildAnnotatedString {
        append(text)

        // Matching is case-sensitive, and each match term is styled independently.
        matches.forEach { match ->
            // An empty match would be found at the same index forever.
            if (match.isEmpty()) return@forEach
            var index = text.indexOf(match)
            while (index >= 0) {
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), index, index + match.length)
                // The search resumes after the end of a match, so overlaps are skipped. Bolding
                // "aa" in "aaa" styles only 0..2.
                index = text.indexOf(match, index + match.length)
            }
        }
    }
}

/** The receiver with each of [matches] in bold, as [highlightMatches] of it. */
@JvmName("highlightMatchesOf")
fun String.highlightMatches(matches: List<String>): AnnotatedString = highlightMatches(this, matches)
