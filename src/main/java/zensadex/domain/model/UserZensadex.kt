package zensadex.domain.model

import app.entities.ReactionType

/**
 * One zensadex the user has set: its reaction type and the stored picture value.
 */
data class UserZensadex(
    val key: ReactionType,
    val value: String,
)
