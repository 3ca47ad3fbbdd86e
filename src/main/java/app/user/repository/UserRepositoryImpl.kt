/*
 * Implements the user repository on top of a local cache and a remote source. Remote profile reads
 * go through refreshProfile, which writes a successful result into the cache, while observers read
 * only from the cache. Updates therefore reach collectors through the cache's observe stream, and
 * refreshes started by observation run in the injected scope rather than in the collector's
 * coroutine.
 */
package app.user.repository

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.BasicUser
import app.error.ClientError
import app.user.RemoteUserDataSource
import app.user.cache.UserCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class UserRepositoryImpl(
    private val localCache: UserCache,
    private val remoteApi: RemoteUserDataSource,
    private val scope: CoroutineScope,
) : UserRepository {

    override suspend fun clearCache() = localCache.clear()

    override suspend fun refreshProfile(uid: String) =
        when (val result = remoteApi.getUserProfileById(uid)) {
            is Success -> {
                localCache.put(result.value)
                Success(Unit)
            }
            is Failure -> Failure(result.value)
        }

    override fun getProfileFlow(
        uid: String,
        isCurrentUser: Boolean
    ): Flow<BasicUser> = flow {
        // Fetches when the profile is the current user's or is not yet cached; the launched
        // refresh is not awaited, and its Failure result is discarded.
        if (isCurrentUser || localCache.containsUser(uid).not()) {
            scope.launch {
                refreshProfile(uid)
            }
        }
        // Nulls from observe are dropped, so for an uncached uid the flow emits nothing until the
        // refresh stores the profile.
        localCache
            .observe(uid)
            .filterNotNull()
            .collect { emit(it) }
    }


    override suspend fun getProfileFlowFromUserName(username: String): Result<ClientError, Flow<BasicUser>> {
        return when (val result = searchProfile(username)) {
            is Success -> {
                // Search may return partial matches, so only an exact userName match is used;
                // searching "ann" that returns "anna" and "ann" picks "ann".
                val user = result.value.firstOrNull { username == it.userName }
                    ?: return Failure(ClientError.UnexpectedError("No user found with this username"))
                val profileFlow = flow {
                    // The search result is emitted at once, then the cache-backed flow follows,
                    // always forcing a refresh.
                    emit(user)
                    emitAll(getProfileFlow(user.uid, true))
                }
                Success(profileFlow)
            }

            is Failure -> Failure(result.value)
        }
    }

    override suspend fun searchProfile(
        query: String
    ) = when (val result = remoteApi.search(query)) {
        is Success -> Success(result.value.data)
        is Failure -> Failure(result.value)
    }

}
