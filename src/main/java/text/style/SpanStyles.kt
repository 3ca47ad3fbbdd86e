/*
 * Turns Compose colors and text sizes into Android spans on a Spannable, each attached through
 * applySpan. toPixels only converts a size to pixels and adds no span.
 */
package text.style

import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import kotlin.math.roundToInt

// Em sizes are relative to the given font size.
fun toPixels(sp: TextUnit, fontSize: Float, density: Density): Float {
    return when {
        // Example: 16.sp at density 2 and font scale 1 gives 32f.
        sp.isSp -> with(density) { sp.toPx() }

        // Example: 1.5.em with fontSize 20f gives 30f.
        sp.isEm -> sp.value * fontSize

        else -> Float.NaN
    }
}

fun applyBackgroundColor(spannable: Spannable, color: Color, start: Int, end: Int) {
    // Unspecified adds no span, so whatever color is already in effect shows through.
    if (color != Color.Unspecified) {
        applySpan(spannable, BackgroundColorSpan(color.toArgb()), start, end)
    }
}

fun applyForegroundColor(spannable: Spannable, color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        applySpan(spannable, ForegroundColorSpan(color.toArgb()), start, end)
    }
}

fun applySize(spannable: Spannable, size: TextUnit, density: Density, start: Int, end: Int) {
    when {
        size.isSp -> {
            // dip = false makes the value raw pixels; 16.sp at density 2 and font scale 1 becomes
            // a 32px span.
            applySpan(spannable, AbsoluteSizeSpan(with(density) { size.toPx() }.roundToInt(), false), start, end)
        }
        size.isEm -> {
            // 1.5.em becomes RelativeSizeSpan(1.5), scaling the size already in effect; an
            // unspecified size adds no span.
            applySpan(spannable, RelativeSizeSpan(size.value), start, end)
        }
    }
}

fun applySpan(spannable: Spannable, span: Any, start: Int, end: Int) {
    // With exclusive-exclusive bounds, text inserted at either edge does not take on the span.
    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
