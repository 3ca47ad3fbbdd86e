/*
 * Walks a string once and splits it into single characters, plain text runs and mentions, sending
 * each piece to one of three callbacks in text order. At each '@' it narrows the list of
 * mentionable names one character at a time and remembers every name that the text spells out in
 * full. The longest such name becomes the mention. When no name is complete, the '@' and the
 * characters it consumed go to appendText instead. Position i then moves past whatever was
 * emitted, so the next pass resumes right after it.
 */
package mentions.parse

import app.mention.AppendCharAction
import app.mention.AppendTextAction
import app.mention.MentionTextUpdater

object MentionParser {
    /**
     * Pairs the emitted string with whether it is a complete mention, so that one destructuring
     * step picks the callback.
     */
    data class ParsedText(val text: String, val found: Boolean)

    fun parseMentions(text: String, mentionUpdater: MentionTextUpdater, appendText: AppendTextAction, appendChar: AppendCharAction, allMentionables: ArrayList<String>) {
        if (text.isNotEmpty()) {
            var i = 0
            do {
                val char = text[i]
                when (char) {
                    '@' -> {
                        val fullParam = StringBuilder(char.toString())
                        i++
                        if (i > text.length) {
                            return appendChar(char)
                        }
                        // Narrow the candidates one character at a time, starting after the '@'
                        var possibleParams: List<String> = allMentionables
                        var textIdx = i
                        var charIdx = 0
                        var finalMatch: String? = null
                        val matches = mutableListOf<String>()
                        while (true) {
                            val nextChar = text.getOrNull(textIdx) ?: break
                            fullParam.append(nextChar)
                            val filtered = mutableListOf<String>()
                            // Each candidate is tested against the character at charIdx. A name
                            // whose last index is charIdx is complete here and goes to matches if
                            // it agrees, while a longer name stays in filtered. An empty name
                            // fails both tests and drops out at once.
                            for (match in possibleParams) {
                                // Add a person with a full match as soon as possible
                                if (match.length - 1 == charIdx) {
                                    if (match[charIdx] == nextChar) {
                                        matches.add(match)
                                        continue
                                    }
                                }
                                else if (match.length - 1 >= charIdx && match.length - 1 > charIdx) {
                                    if (match[charIdx] == nextChar) {
                                        filtered.add(match)
                                    }
                                }
                            }
                            // The character that ended the scan is dropped from fullParam, so it
                            // is parsed again on the next pass.
                            if (filtered.isEmpty()) {
                                fullParam.setLength(fullParam.length - 1)
                                break
                            }
                            textIdx++
                            charIdx++
                            if (textIdx >= text.length) break
                            possibleParams = filtered
                        }
                        // Matches are added in increasing length, so the last one is the longest
                        // complete name.
                        if (matches.isNotEmpty()) {
                            matches.lastOrNull()?.let {
                                finalMatch = it
                            }
                        }
                        val (string, found) = finalMatch?.let {
                            ParsedText(
                                "@$it",
                                true,
                            )
                        } ?: ParsedText(
                            fullParam.toString(),
                            false,
                        )
                        // The step below is emitted length minus one, because i already points
                        // past the '@'. For "@bob hi" with names bo and bob, "@bob" is sent to
                        // mentionUpdater and i goes from 1 to 4, landing on the space. With no
                        // match, "@" alone gives a step of zero.
                        if (found) mentionUpdater(string) else appendText(string)
                        // Skip past the text that was just emitted
                        i += string.length - 1
                    }
                    else -> {
                        appendChar(char)
                        i++
                    }
                }
            } while (i < text.length)
        }
    }
}
