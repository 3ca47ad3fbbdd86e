/*
 * Accepts two strings and does nothing; the preview passes it as onAddFriend.
 */
package app.friends.ui

object IgnoredStringPairHandler : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        // no-op
    }
}
