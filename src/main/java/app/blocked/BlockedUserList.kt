/*
 * Holds a nullable cursor and the blocked users, which are exposed as a read-only List.
 */
package app.blocked

class BlockedUserList(
    val cursor: String?,
    blockedUsers: ArrayList<BlockedUser>?,
) {
    val blockedUsers: List<BlockedUser>? = blockedUsers
}
