package app.weltelor

/**
 * Equal suggestions always map to the same Int, because it uses hashCode.
 */
internal object ContactHashMapper : (ContactSuggestion) -> Int {
    override fun invoke(item: ContactSuggestion) = item.hashCode()
}
