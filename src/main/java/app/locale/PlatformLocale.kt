/*
 * Adapts a java.util.Locale to LanguageTagSource, deriving the tag through Locale.toLanguageTag on
 * each read.
 */
package app.locale

import java.util.Locale

class PlatformLocale(
    val javaLocale: Locale
) : LanguageTagSource {

    override val languageTag: String
        get() = javaLocale.toLanguageTag()

    fun toJavaLocale(): Locale = javaLocale
}
