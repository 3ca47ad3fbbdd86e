/*
 * Constant update function: returns the given set whatever current value it receives.
 */
package app.posts.local

internal class SetSupplier(private val seenPosts: Set<String>) : (Any?) -> Set<String> {
    override operator fun invoke(current: Any?): Set<String> = seenPosts
}
