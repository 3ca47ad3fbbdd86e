package app.mentions.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.collections.ReadOnlyList
import app.image.ImageLoaders
import app.mention.MentionEditor
import app.mention.MentionSuggestions
import app.mention.Mentionnable
import shortcuts.ComposeShortcuts

/**
 * Shows the mention suggestions for the given users and writes the picked mention into the comment text.
 */
fun MentionPicker(
    modifier: Modifier?,
    users: ReadOnlyList<Mentionnable>?,
    mentionState: MentionEditor,
    onTextChange: (TextFieldValue) -> Unit,
    onMentionSelected: (String) -> Unit,
    commentTextValue: TextFieldValue,
    imageLoaders: ImageLoaders,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composer2 = composer.startRestartGroup(609363320)
    // Bit 0 of defaults means no modifier was passed, so the plain Modifier is used.
    val modifier2: Modifier? = if (defaults and 1 != 0) {
        Modifier
    } else {
        modifier
    }
    // With null users nothing is shown, but the restart group is still closed and the scope still
    // registered.
    if (users != null) {
        MentionSuggestions(
            modifier2,
            users,
            mentionState,
            { user: Mentionnable ->
                val userName = user.userName
                // Reported before the text is edited. This happens even when no mention is in
                // progress.
                onMentionSelected(userName)
                val state = mentionState.state
                val newValue = when (val mention = state.value) {
                    is MentionEditor.Mention.Mentioning -> {
                        val mentionedUserNames = mentionState.mentionedUserNames
                        // Each name is kept only once in mentionedUserNames.
                        if (!mentionedUserNames.contains(userName)) {
                            mentionedUserNames.add(userName)
                        }
                        // The mention starts one character earlier, at the '@'
                        val atIndex = mention.start - 1
                        val text = commentTextValue.annotatedString
                        val before = text.subSequence(0, atIndex)
                        val length = text.length
                        val after = text.subSequence(mention.end, length)
                        // Non-breaking spaces keep the mentioned name together
                        val displayName = userName.replace(' ', '\u00a0')
                        val prefix = before.text + "@" + displayName + "\u00a0"
                        val cursor = prefix.length
                        // The query and mention state are cleared before the new value is
                        // returned, so the suggestions close.
                        mentionState.searchQuery = null
                        state.value = MentionEditor.Mention.Empty
                        // The new text is built from plain strings, so spans in the annotated text
                        // are not carried over.
                        commentTextValue.copy(prefix + after.text, ComposeShortcuts.textRange(cursor, cursor))
                    }
                    is MentionEditor.Mention.Empty -> commentTextValue
                }
                // Called in both branches. With Empty, the unchanged value is passed back.
                onTextChange(newValue)
            },
            true,
            imageLoaders,
            composer2,
            changed and 0xe or 0x6200 or (changed shr 3 and 0x70000),
            0
        )
    }
    // On restart the function runs again with the same arguments and the force bit set. It gets
    // modifier2, so the default is already resolved.
    composer2.endRestartGroup()?.updateScope { nextComposer, _ ->
        MentionPicker(
            modifier2,
            users,
            mentionState,
            onTextChange,
            onMentionSelected,
            commentTextValue,
            imageLoaders,
            nextComposer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
