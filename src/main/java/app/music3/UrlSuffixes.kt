package app.music3

import androidx.navigation.fragment.c_2
import strings.StringTable

/**
 * Query strings appended to opened music URLs, chosen by provider.
 */
object UrlSuffixes {
    @JvmField
    val defaultQuery: String = c_2.p(7003030784839380633L, StringTable.entries)

    @JvmField
    val extendedQuery: String = c_2.p(7003030574385983129L, StringTable.entries)
}
