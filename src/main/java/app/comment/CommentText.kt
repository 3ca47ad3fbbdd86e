/*
 * Builds an annotated copy of a comment's text in which mentions matched by mentionRegex and links
 * found by Linkify are styled and tagged with string annotations, then shows it as clickable text.
 * A click looks up annotations at the tapped offset to open a link, report a mentioned name or
 * fall back to onClick.
 */
package app.comment

import android.os.Build
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import evraro.app.design.openUrl
import app.reactions.comments.CommentItem as CommentModel
import km.LinkRange
import km.LinkifiedText
import km.UrlSpanFactory
import km.mentionRegex
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults

@Composable
fun CommentText(
    modifier: Modifier = Modifier,
    comment: CommentModel,
    onClickUserMentioned: (String) -> Unit,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val mentionStyle = SpanStyle(
        color = EvraRoColorsHolder.current.accent,
        fontWeight = FontWeight.SemiBold
    )
    val linkStyle = SpanStyle(
        color = EvraRoColorsHolder.current.onBackground,
        textDecoration = TextDecoration.Underline
    )

    val annotatedString = AnnotatedString.Builder().apply {
        append(comment.text)

        // Find all matches for user mentions in the text
        val matchesForUserMention = mentionRegex.value.findAll(comment.text).map { it.value }.toList()
        // This cycle adds the mention annotation and styles to all the mentioned users in the text so that we can handle clicks on them
        matchesForUserMention.forEach { mention ->
            var startIndex = 0
            // Each match text is searched across the whole text, so every occurrence is styled; in
            // "hi @bo and @bo" the mention is tagged at 3 to 6 and 11 to 14, and because findAll
            // returns both matches, each range is tagged twice with the same value.
            while (startIndex < comment.text.length) {
                // indexOf returns -1 once no further occurrence exists, which ends the loop;
                // moving the start to endIndex afterwards keeps the same occurrence from being
                // found again.
                startIndex = comment.text.indexOf(mention, startIndex).takeIf { it != -1 } ?: break
                val endIndex = startIndex + mention.length
                addStyle(mentionStyle, startIndex, endIndex)
                addStringAnnotation("MENTION", mention, startIndex, endIndex)
                startIndex = endIndex
            }
        }

        // Find all matches for URLs in the text
        val urlSpans = LinkifiedText(comment.text).run {
            // On Android Q and later spans are built through UrlSpanFactory, while older versions
            // use Linkify's default spans.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Linkify.addLinks(this, Linkify.ALL, UrlSpanFactory())
            } else {
                Linkify.addLinks(this, Linkify.ALL)
            }
            // Only URLSpan entries are kept, each turned into a LinkRange with its URL and start
            // and end offsets.
            links.filter { it.span is URLSpan }
                .map {
                    val span = it.span as URLSpan
                    val url = span.url
                    LinkRange(url, it.start, it.end)
            }
        }

        // This cycle adds the URL annotation and styles to all the URL in the text so that we can handle clicks on them
        urlSpans.forEach { link ->
            addStyle(linkStyle, link.start, link.end)
            addStringAnnotation("LINKS_URL", link.url, link.start, link.end)
        }
    }.toAnnotatedString()

    // Link annotations are looked up first, so a URL wins where it overlaps a mention; a mention
    // such as "@bo" reaches onClickUserMentioned as "bo", and onClick is the last fallback.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = InterFontDefaults.typography.body.regular.copy(color = EvraRoColorsHolder.current.onBackground),
        onClick = { offset ->
            annotatedString.getStringAnnotations("LINKS_URL", start = offset, end = offset)
                .firstOrNull()
                ?.let { data -> openUrl(context, data.item, false)
                } ?: annotatedString.getStringAnnotations("MENTION", start = offset, end = offset)
                .firstOrNull()
                ?.let { data ->
                    onClickUserMentioned(data.item.removePrefix("@"))
                } ?: onClick()
        }
    )
}
