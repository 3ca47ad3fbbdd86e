/*
 * Predicate that is true when a ZensaDex's emoji exactly equals the given name.
 */
package reactions.ui

import app.entities.ZensaDex

class NameMatchPredicate(private val name: String) : (ZensaDex) -> Boolean {
    override fun invoke(it: ZensaDex): Boolean {
        return it.emoji == name
    }
}
