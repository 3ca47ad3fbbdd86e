/*
 * Wraps a locale source so that equality, hashing and the string form all follow its language tag.
 * Two wrappers around distinct locale objects with the same tag are equal.
 */
package app.locale

class LanguageTag(source: PlatformLocale) {
    val source: LanguageTagSource = source

    val languageTag: String
        get() = source.languageTag

    override fun hashCode() = languageTag.hashCode()

    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is LanguageTag) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun toString() = languageTag
}
