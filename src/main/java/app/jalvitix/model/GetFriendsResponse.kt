/*
 * Holds a list of users plus an optional next value, with value equality written by hand.
 */
package app.jalvitix.model

import app.entities.BasicUser

class GetFriendsResponse(
    val next: String?,
    val data: List<BasicUser>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetFriendsResponse) return false
        // Lists compare element by element, so order matters.
        if (data != other.data) return false
        if (next != other.next) return false
        return true
    }

    /**
     * For example, with next null this is just data.hashCode() times 31, consistent with equals.
     */
    override fun hashCode(): Int = data.hashCode() * 31 + (next?.hashCode() ?: 0)

    override fun toString(): String = "GetFriendsResponse(data=$data, next=$next)"
}
