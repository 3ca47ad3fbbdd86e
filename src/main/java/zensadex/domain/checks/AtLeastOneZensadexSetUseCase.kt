/*
 * Checks whether the current user has set any realmoji, using the first non-null user the
 * repository emits.
 */
package zensadex.domain.checks

import app.zensadex.myuser.MyUserRealmojisFlow
import app.zensadex.myuser.ZensadexRepositoryHolder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class AtLeastOneZensadexSetUseCase(
    private val repository: ZensadexRepositoryHolder,
) {
    suspend operator fun invoke(): Boolean {
        val myUserRealmojis = MyUserRealmojisFlow(repository.repository.observeUser().filterNotNull()).first()
        // Entries with empty values count as unset.
        return myUserRealmojis.any { it.value.isNotEmpty() }
    }
}
