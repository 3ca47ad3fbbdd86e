package km

import android.text.style.URLSpan
import java.util.function.Function

/** Builds the span Linkify puts on each link it finds. */
class UrlSpanFactory : Function<String, URLSpan> {
    override fun apply(url: String): URLSpan = URLSpan(url)
}
