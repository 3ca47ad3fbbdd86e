package app.ui.model

import app.entities.ZensaDex
import kotlinx.datetime.Instant

/**
 * One realmoji reaction as the screens show it: who reacted, with which emoji and picture, and when.
 */
data class ReactionItem(
    val id: String,
    val userId: String,
    val username: String,
    val emoji: String,
    val imageUrl: String,
    val postedAt: Instant,
    val photoUrl: String? = null,
) {
    val uid get() = userId
    val userName get() = username
    val name get() = username
    val createdAt get() = postedAt.toEpochMilliseconds()
}

fun ZensaDex.toReactionItem(): ReactionItem = ReactionItem(id, uid, userName, emoji, uri, date)

@JvmName("reactionItemOf")
fun toReactionItem(zensaDex: ZensaDex): ReactionItem = zensaDex.toReactionItem()
