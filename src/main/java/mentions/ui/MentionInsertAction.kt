/*
 * While selection is active, it replaces the field with "@username ", puts the cursor after the
 * trailing space and requests focus. Otherwise it only calls onDeselect.
 */
package mentions.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.timeline.reactions.ReactionItem

class MentionInsertAction(
    private val isSelected: Function0<Boolean>,
    private val item: ReactionItem,
    private val onMention: Function1<TextFieldValue, Unit>,
    private val focusRequester: FocusRequester,
    private val onDeselect: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        if (isSelected()) {
            val starting = StringBuilder("@").append(item.user.username).append(" ")
            // For username "ann" the text is "@ann ", which is five characters, so the collapsed
            // range sits at 5.
            val length = starting.length
            return onMention(TextFieldValue(starting.toString(), TextRange(length, length))).also {
                focusRequester.requestFocus()
            }
        }
        onDeselect()
    }
}
