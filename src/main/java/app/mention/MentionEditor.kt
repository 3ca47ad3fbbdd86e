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
