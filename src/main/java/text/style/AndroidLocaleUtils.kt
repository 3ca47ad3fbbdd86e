/*
 * Converts Compose locale lists into android.os.LocaleList in the same order. The result is either
 * wrapped in a LocaleSpan or set as a text paint's textLocales.
 */
package text.style

import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.platform.AndroidTextPaint

object AndroidLocaleUtils {

    /**
     * Returns Any so the result can go straight to Spannable.setSpan.
     */
    fun toLocaleSpan(localeList: LocaleList): Any {
        return LocaleSpan(
            android.os.LocaleList(*localeList.map { (it.platformLocale as AndroidLocale).javaLocale }.toTypedArray())
        )
    }

    fun applyLocales(textPaint: AndroidTextPaint, localeList: LocaleList) {
        val locales = localeList.map { (it.platformLocale as AndroidLocale).javaLocale }
        textPaint.textLocales = android.os.LocaleList(*locales.toTypedArray())
    }
}
