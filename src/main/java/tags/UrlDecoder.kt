package tags

import android.net.Uri

/**
 * Reads an in-app message's tag: URL-encoded text naming a string resource by its id.
 */
object UrlDecoder {
    fun parse(tag: String): String = Uri.decode(tag)

    /** The string resource id the decoded tag names; throws when it names none. */
    fun format(decoded: String): Int = decoded.trim().toInt()
}
