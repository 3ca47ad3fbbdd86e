/*
 * Draws the field's text with a span style on each mention of a known user name, while the
 * underlying text stays unchanged. filter takes the user names from MentionEditor's mention list,
 * passes them and the raw text to MentionParser, and rebuilds an AnnotatedString from the parser's
 * callbacks. If parsing throws, the plain text is shown instead.
 */
package app.mention

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import mentions.parse.MentionParser
import timber.log.Timber

internal class MentionTextTransformer(
    private val mentionState: MentionEditor,
    private val style: SpanStyle
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // The mention list is read on each filter call, so styling follows the editor's current
        // mentions.
        val origin = mentionState.mentionList
        val transformed = text.text

        val result = runCatching {
            AnnotatedString.Builder().let { builder ->
                MentionParser.parseMentions(
                    text = transformed,
                    mentionUpdater = {
                        AnnotatedString.Builder().let { mention ->
                            mention.withStyle(style) {
                                // Each mention gets its own styled builder, and that builder's
                                // output is appended to the outer one.
                                append(it)
                            }
                            builder.append(mention.toAnnotatedString())
                        }
                    },
                    appendText = { builder.append(it) },
                    appendChar = { char -> builder.append(char) },
                    allMentionables = ArrayList(origin.map { it.userName })
                )
                builder.toAnnotatedString()
            }
        }.getOrElse { error ->
            Timber.e(error)
            // Any exception from parsing is logged and the text is shown unstyled, so a parse
            // failure does not break the field.
            AnnotatedString(transformed)
        }

        return TransformedText(result, OffsetMapping.Identity)
    }
}
