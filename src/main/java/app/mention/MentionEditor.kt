package app.mention

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class MentionEditor {
    var mentionStart: MentionStart? = null
    var input: TextFieldValue? = null
    val stateHolder = mutableStateOf<Mention>(Mention.Empty)
    private val mentions = mutableListOf<Mentionnable>()
    /**
     * Points to the same list as mentions, not a copy, so changes through either name show in
     * both.
     */
    val mentionList: MutableList<Mentionnable> = mentions

    /**
     * Follows the comment text: while the cursor ends a word that starts with '@' (at the text's
     * start or after a space), the state is Mentioning with the typed name; otherwise Empty.
     */
    fun onTextChange(value: TextFieldValue) {
        input = value
        val cursor = value.selection.end
        val text = value.text
        val at = text.lastIndexOf('@', cursor - 1)
        mentionStart = if (at >= 0 && (at == 0 || text[at - 1].isWhitespace()) &&
            text.substring(at + 1, cursor).none { it.isWhitespace() }
        ) MentionStart(at + 1) else null
        stateHolder.value = mentionStart?.let { Mention.Mentioning(text.substring(it.startIndex, cursor), it.startIndex, cursor) }
            ?: Mention.Empty
    }

    data class MentionStart(val startIndex: Int)

    sealed interface Mention {
        object Empty : Mention

        data class Mentioning(
            val text: String,
            val startIndex: Int,
            val endIndex: Int,
        ) : Mention
    }
}
