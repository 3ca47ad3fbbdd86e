/*
 * True if family, style or weight is set; synthesis is ignored.
 */
package text.style

import androidx.compose.ui.text.SpanStyle

val SpanStyle.hasFontSettings: Boolean
    get() = fontFamily != null || fontStyle != null || fontWeight != null
