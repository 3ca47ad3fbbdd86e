package app.common.util

import java.text.Normalizer
import java.util.Locale

private val combiningMarks = Regex("\\p{Mn}+")

/** "Éloïse" gives "Eloise": letters lose their accents, everything else is kept. */
fun String.removeDiacritics(): String = combiningMarks.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")

@JvmName("removeDiacriticsOf")
fun removeDiacritics(text: String): String = text.removeDiacritics()

fun String.normalizeForSearch(): String = removeDiacritics()

/** "PENDING" or "pending" gives "Pending", the spelling of enum entries; cases map as in English. */
fun String.normalizeTitle(): String =
    lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }

fun String.toCapitalizedAsciiOnly(): String = normalizeTitle()
