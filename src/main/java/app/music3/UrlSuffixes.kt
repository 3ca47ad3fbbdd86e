/*
 * Holds the two query suffixes that GetOpenMusicUrlUseCase adds, read once when the object
 * initializes.
 */
package app.music3

import strings.readString

object UrlSuffixes {
    @JvmField
    val defaultQuery: String = readString(7003030784839380633L)

    @JvmField
    val extendedQuery: String = readString(7003030574385983129L)
}
