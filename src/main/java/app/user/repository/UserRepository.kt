/*
 * Declares user-profile operations: clearing the local cache, refreshing or observing a profile by
 * id, turning a username into a live profile stream, and searching; calls that can fail return
 * Result with ClientError.
 */
package app.user.repository

import app.common.util.Result
import app.entities.BasicUser
import app.error.ClientError
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun clearCache()
    suspend fun refreshProfile(uid: String): Result<ClientError, Unit>
    fun getProfileFlow(uid: String, isCurrentUser: Boolean): Flow<BasicUser>
    suspend fun getProfileFlowFromUserName(username: String): Result<ClientError, Flow<BasicUser>>
    suspend fun searchProfile(query: String): Result<ClientError, List<BasicUser>>
}
