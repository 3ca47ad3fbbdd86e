/*
 * Applies a SpanStyle's font settings to a range of a Spannable as one TypefaceSpan. A missing
 * weight, style or synthesis defaults to Normal, Normal or All before typefaceResolver is called,
 * while a null family is passed through as is. As a function type, an instance can serve wherever
 * a (SpanStyle, Int, Int) -> Unit callback is expected.
 */
package text.style

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

internal class TypefaceSpanApplier(
    private val spannable: Spannable,
    private val typefaceResolver: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) : (SpanStyle, Int, Int) -> Unit {
    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
        // Style and synthesis fall back as raw values and are rewrapped when the resolver is
        // called.
        val fontStyle = spanStyle.fontStyle?.value ?: FontStyle.Normal.value
        val fontSynthesis = spanStyle.fontSynthesis?.value ?: FontSynthesis.All.value
        // Exclusive-exclusive bounds keep the typeface from spreading onto text inserted at the
        // range's edges.
        spannable.setSpan(
            TypefaceSpan(
                typefaceResolver(
                    spanStyle.fontFamily,
                    fontWeight,
                    FontStyle(fontStyle),
                    FontSynthesis(fontSynthesis)
                )
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
