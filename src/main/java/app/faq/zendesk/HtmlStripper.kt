package app.faq.zendesk

import java.util.regex.Pattern

class HtmlStripper {
    fun stripHtml(html: String): String {
        // Removes each run from '<' to the next '>', so "<p>Hi</p>" becomes "Hi". Entities such as
        // &amp; are left as written.
        val p = Pattern.compile("<[^>]*>")
        val m = p.matcher(html)
        return m.replaceAll("")
    }
}
