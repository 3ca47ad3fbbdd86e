/*
 * Caches the system's preferred locales as a LocaleSet of LanguageTag values. The set is rebuilt
 * whenever the default LocaleList differs from the one last seen, and the lock guards both fields
 * together.
 */
package app.locale

import android.os.LocaleList
import app.sync.SynchronizedObject

class LocaleCache {
    val lock = SynchronizedObject()

    var cachedLocales: LocaleSet? = null
    var platformLocales: LocaleList? = null

    fun get(): LocaleSet {
        // This is read outside the lock, so concurrent calls may rebuild in turn, and whichever
        // enters the lock last leaves its list cached.
        val platformLocaleList = LocaleList.getDefault()

        return synchronized(lock) {
            val cached = cachedLocales
            // The cache is keyed on the identity of the platform list
            if (cached != null && platformLocaleList === platformLocales) {
                cached
            } else {
                LocaleSet(List(platformLocaleList.size()) { position ->
                    LanguageTag(PlatformLocale(platformLocaleList[position]))
                }).also { locales ->
                    platformLocales = platformLocaleList
                    cachedLocales = locales
                }
            }
        }
    }
}
