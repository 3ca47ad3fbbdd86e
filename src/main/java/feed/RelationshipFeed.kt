/*
 * Holds one page of users and the cursor for the next page, if any.
 */
package feed

import app.entities.BasicUser

data class RelationshipFeed(
    val nextCursor: String?,
    val users: List<BasicUser>,
) {
    /**
     * Mixes both fields, with a null cursor counting as zero, so it agrees with the generated
     * equals.
     */
    override fun hashCode(): Int = users.hashCode() * 31 + (nextCursor?.hashCode() ?: 0)

    override fun toString(): String = "RelationshipFeed(users=$users, next=$nextCursor)"
}
