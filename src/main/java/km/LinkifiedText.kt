package km

import android.text.SpannableString

/**
 * A text that Linkify can mark up; [links] are the spans it added, with their ranges.
 */
class LinkifiedText(text: CharSequence) : SpannableString(text) {
    class Link(val span: Any, val start: Int, val end: Int)

    val links: List<Link>
        get() = getSpans(0, length, Any::class.java).map { Link(it, getSpanStart(it), getSpanEnd(it)) }
}
