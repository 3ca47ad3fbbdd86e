/*
 * Maps a contact to its own hashCode, so equal contacts give the same value.
 */
package app.weltelor

internal object ContactHashMapper : (ContactNotOnEvraRo) -> Int {
    override fun invoke(item: ContactNotOnEvraRo) = item.hashCode()
}
