package app.moderation

import app.entities.BasicUser
import kotlinx.datetime.Instant

/**
 * A blocked user with the time of the block parsed; user may be null as in BlockedUser.
 */
data class BlockedUserModel(
    val user: BasicUser?,
    val blockedAt: Instant,
)
