/*
 * Maps each reaction type to a status, plus two separately stored selection flags.
 */
package app.zensavel

import app.entities.ReactionType

data class MyUserRealmojisStateForPostDomainModel(
    val realmojis: Map<ReactionType, ZensadexStatusDomainModel>,
    val hasAsLeastOneSelected: Boolean,
    val hasNoOneSelected: Boolean,
)
