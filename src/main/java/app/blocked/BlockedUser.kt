/*
 * Holds one blocked entry: a nullable user and the string recording when the block happened.
 */
package app.blocked

import app.entities.BasicUser

class BlockedUser(
    val user: BasicUser?,
    val blockedAt: String,
)
