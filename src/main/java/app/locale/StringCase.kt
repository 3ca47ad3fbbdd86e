package app.locale

import android.os.LocaleList
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

/** The device's first locale, the one Compose's Locale.current reads. */
fun currentLocale(): PlatformLocale = PlatformLocale(LocaleList.getDefault()[0])

/** [text] with its first letter in title case by [locale]'s rules, as Compose's capitalize does. */
fun capitalize(text: String, locale: java.util.Locale): String =
    text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }

/** Compose's [capitalize] by [locale], under the name the button labels call. */
fun String.localized(locale: Locale): String = capitalize(locale)
