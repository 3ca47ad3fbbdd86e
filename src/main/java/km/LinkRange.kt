package km

/** A link found in a text, from [start] to [end]. */
data class LinkRange(val url: String, val start: Int, val end: Int)
