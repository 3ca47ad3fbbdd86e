package app.widget

import android.content.Context
import android.widget.TextView

/**
 * A text view whose new text fades in over the old one: from half visible when only characters
 * change (a timer's digits), from invisible when the length changes too.
 */
class EvaporateTextView(context: Context) : TextView(context) {

    fun setTextWithAnimation(newText: String) {
        val oldText = text?.toString().orEmpty()
        if (oldText == newText) return
        text = newText
        val changedAll = oldText.length != newText.length || oldText.isEmpty()
        alpha = if (changedAll) 0f else ALPHA_FROM
        animate().alpha(1f).setDuration(DURATION_MS).start()
    }

    private companion object {
        const val ALPHA_FROM = 0.4f
        const val DURATION_MS = 300L
    }
}
