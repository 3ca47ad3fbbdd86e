/*
 * Shows mention suggestions for a non-null user list and, when one is picked, rewrites the comment
 * text so the typed mention becomes the chosen name. The pick first hands the user name to
 * onMentionSelected. If the editor is in the Mentioning state, it records the user in the editor's
 * mention list, swaps the typed text for the finished mention and resets the editor to Empty. In
 * either state the resulting value goes to onTextChange, so the caller holds the only copy of the
 * text.
 */
package app.mentions.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import app.image.ImageLoaders
import app.mention.MentionEditor
import app.mention.MentionablesView
import app.mention.Mentionnable
import androidx.compose.ui.text.TextRange

/**
 * Shows the mention suggestions for the given users and writes the picked mention into the comment text.
 */
@Composable
fun MentionPicker(
    modifier: Modifier = Modifier,
    users: ReadOnlyList<Mentionnable>?,
    mentionState: MentionEditor,
    onTextChange: (TextFieldValue) -> Unit,
    onMentionSelected: (String) -> Unit,
    commentTextValue: TextFieldValue,
    imageLoaders: ImageLoaders,
) {
    // With null users nothing is shown.
    if (users != null) {
        MentionablesView(
            modifier,
            users,
            mentionState,
            { user: Mentionnable ->
                val userName = user.userName
                onMentionSelected(userName)
                val state = mentionState.stateHolder
                // In the Empty state no mention is being typed, so the unchanged value is still
                // passed to onTextChange.
                val newValue = when (val mention = state.value) {
                    is MentionEditor.Mention.Mentioning -> {
                        val mentionedUserNames = mentionState.mentionList
                        // Each user is kept only once in mentionList.
                        if (!mentionedUserNames.contains(user)) {
                            mentionedUserNames.add(user)
                        }
                        // The mention starts one character earlier, at the '@'
                        val atIndex = mention.startIndex - 1
                        val text = commentTextValue.annotatedString
                        val before = text.subSequence(0, atIndex)
                        val length = text.length
                        val after = text.subSequence(mention.endIndex, length)
                        // Non-breaking spaces keep the mentioned name together
                        val displayName = userName.replace(' ', '\u00a0')
                        val prefix = before.text + "@" + displayName + "\u00a0"
                        val cursor = prefix.length
                        // Both resets end the mention, so later typing starts from Empty until the
                        // editor detects a new '@'.
                        mentionState.mentionStart = null
                        state.value = MentionEditor.Mention.Empty
                        // The text is rebuilt from plain strings, so any styling in the annotated
                        // string is not carried over.
                        commentTextValue.copy(prefix + after.text, TextRange(cursor, cursor))
                    }
                    is MentionEditor.Mention.Empty -> commentTextValue
                }
                onTextChange(newValue)
            },
            true,
            imageLoaders,
        )
    }
}

