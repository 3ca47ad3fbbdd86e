package app.settings.repository

/**
 * Puts [prefix] in front of the text unless it already starts with it ("bucket" -> "gs://bucket").
 */
internal fun String.withPrefix(prefix: String): String = if (startsWith(prefix)) this else prefix + this
