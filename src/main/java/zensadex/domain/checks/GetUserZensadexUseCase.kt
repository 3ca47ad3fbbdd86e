/*
 * Looks up the current user's realmoji for one reaction type and wraps it as a UserZensadex, using
 * the first non-null user the repository emits.
 */
package zensadex.domain.checks

import app.entities.ReactionType
import app.zensadex.myuser.MyUserRealmojisFlow
import app.zensadex.myuser.ZensadexRepositoryHolder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import zensadex.domain.model.UserZensadex

class GetUserZensadexUseCase(
    private val repository: ZensadexRepositoryHolder,
) {
    suspend operator fun invoke(key: ReactionType): UserZensadex? {
        val myUserRealmojis = MyUserRealmojisFlow(repository.repository.observeUser().filterNotNull()).first()

        // A missing key and an empty value both give null.
        return myUserRealmojis[key]?.takeIf { it.isNotEmpty() }?.let { value ->
            UserZensadex(key = key, value = value)
        }
    }
}
