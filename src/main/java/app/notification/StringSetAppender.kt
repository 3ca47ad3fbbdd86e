/*
 * Returns a new set that holds element added to the given set, treating null as empty.
 */
package app.notification

class StringSetAppender(val element: String) : (Set<String>?) -> Set<String> {
    override fun invoke(set: Set<String>?): Set<String> {
        return (set ?: emptySet()) + element
    }
}
