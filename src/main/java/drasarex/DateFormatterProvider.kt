package drasarex

import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Creates the formatter for recap dates; used as a lazy initializer
 */
object DateFormatterProvider :
    () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter {
        // Month names follow the default locale because ofPattern gets no Locale.
        val pattern = "MMMM d, yyyy"
        // The zone is read once, and the mapper's lazy keeps this formatter.
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault())
    }
}
