package talbelio

import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint

import animatedtext.AnimatedTextView
import animatedtext.MorphingTextState

/**
 * Holds text, paints and per-character widths for the old and new text during an animated change.
 */
abstract class AnimatedTextState {
    var textView: AnimatedTextView? = null
    var previousWidth: Float = 0f
    var textSize: Float = 0f
    var lineOffset: Float = 0f  // Track exact starting line position
    var currentText: CharSequence = ""
    var previousText: CharSequence = ""
    var currentPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var previousPaint: TextPaint = TextPaint(currentPaint)

    // Character widths of the current and previous text
    val currentCharWidths = ArrayList<Float>()
    val previousCharWidths = ArrayList<Float>()

    fun setTextWithAnimation(textView: AnimatedTextView, newText: CharSequence) {
        // First measure the new text to determine what changed
        textView.text = newText
        // The old text is shifted back before measuring, so each width list matches its string.
        previousText = currentText
        currentText = newText
        measureCharWidths(textView)

        // Throws ClassCastException unless this instance is a MorphingTextState.
        val self = this as MorphingTextState

        // Build character matches between old and new text
        self.charMatches.clear()
        val matches = mutableListOf<CharMatch>()
        val usedNewIndices = mutableSetOf<Int>()

        // For each character in old text, find the first unused matching position in new text
        for (oldChar in previousText.indices) {
            val char = previousText[oldChar]
            for (newChar in currentText.indices) {
                if (char == currentText[newChar] && !usedNewIndices.contains(newChar)) {
                    usedNewIndices.add(newChar)
                    matches.add(CharMatch().apply {
                        oldIndex = oldChar
                        newIndex = newChar
                    })
                    break
                }
            }
        }
        self.charMatches.addAll(matches)

        // Get actual rendered text height
        val r = Rect()
        self.currentPaint.getTextBounds(self.currentText.toString(), 0, newText.length, r)
        self.textHeight = r.height()

        // Duration grows with the number of characters
        val charCount = newText.length.coerceAtLeast(1)
        self.animationDuration = (self.charDuration + (self.charDuration / self.staggerFactor) * (charCount - 1)).toLong()

        self.animator?.apply {
            // Any run in progress is cancelled before restarting from 0 with the new duration.
            cancel()
            setFloatValues(0f, 1f)
            duration = self.animationDuration
            start()
        }
    }

    fun measureCharWidths(textView: AnimatedTextView) {
        // Update paint with current text view settings
        textSize = textView.textSize
        currentPaint.textSize = textSize
        currentPaint.color = textView.currentTextColor
        currentPaint.typeface = textView.typeface

        // Measure current text character widths
        currentCharWidths.clear()
        for (char in currentText) {
            currentCharWidths.add(currentPaint.measureText(char.toString()))
        }

        // Set up previous paint
        previousPaint.textSize = textSize
        previousPaint.color = textView.currentTextColor
        previousPaint.typeface = textView.typeface

        // Measure previous text character widths
        previousCharWidths.clear()
        for (char in previousText) {
            previousCharWidths.add(previousPaint.measureText(char.toString()))
        }
    }
}
