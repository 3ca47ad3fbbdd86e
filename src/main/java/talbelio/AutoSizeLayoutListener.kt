package talbelio

import android.view.View
import android.view.ViewTreeObserver

import animatedtext.AnimatedTextView

import m4.m0_2

class AutoSizeLayoutListener(
    val textView: AnimatedTextView,
    val autoSizeState: AnimatedTextState
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first makes this a one-shot capture on the first layout pass.
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        autoSizeState.textSize = textView.textSize

        // Capture exact line starting position using Layout API
        val layout = textView.layout
        val lineIndex = 0 // First line
        // Reset to zero so a failed lookup below leaves the offset at 0.
        autoSizeState.lineOffset = 0f

        try {
            // Left edge of the line for left-to-right layouts, right edge otherwise
            val trueOffset = when (m0_2.e_2.d(textView)) {
                View.LAYOUT_DIRECTION_LTR -> layout.getLineLeft(lineIndex)
                else -> layout.getLineRight(lineIndex)
            }

            autoSizeState.lineOffset = trueOffset
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
