/*
 * Merges the user's own zensadex map with the reactions already on a post into one state model,
 * marking each of the user's entries as added or not.
 */
package app.zensadex.myuser

import app.entities.ReactionType
import app.entities.ZensaDex
import app.zensavel.MyUserRealmojisStateForPostDomainModel
import app.zensavel.ZensadexStatusDomainModel

class RealmojisStateCombiner(private val owner: ZensadexDependencies) : suspend (Pair<Map<ReactionType, String>, List<ZensaDex>>) -> MyUserRealmojisStateForPostDomainModel {
    override suspend fun invoke(input: Pair<Map<ReactionType, String>, List<ZensaDex>>): MyUserRealmojisStateForPostDomainModel {
        val (myUserRealmojis, realMojisInPost) = input

        // A zensadex counts as added when any post reaction's type equals its key.
        val zensadexStatuses = myUserRealmojis.mapValues {
            ZensadexStatusDomainModel(
                uri = it.value,
                hasBeenAdded = realMojisInPost.any { zensaDex -> zensaDex.type == it.key.key },
            )
        }.toMutableMap()

        // The first post reaction of type "instant" adds or replaces the Instant entry with the
        // post's uri and counts as added, even when the user has no Instant of their own.
        realMojisInPost.find { it.type == "instant" }?.let {
            zensadexStatuses[ReactionType.Instant] = ZensadexStatusDomainModel(
                uri = it.uri,
                hasBeenAdded = true,
            )
        }

        // The two flags are always opposites: an empty map gives false and true, and one entry
        // with hasBeenAdded true gives true and false.
        return MyUserRealmojisStateForPostDomainModel(
            realmojis = zensadexStatuses,
            hasAsLeastOneSelected = zensadexStatuses.isNotEmpty() && zensadexStatuses.any { it.value.hasBeenAdded },
            hasNoOneSelected = !(zensadexStatuses.isNotEmpty() && zensadexStatuses.any { it.value.hasBeenAdded }),
        )
    }
}
