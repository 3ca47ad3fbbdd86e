/*
 * Contract for remote user lookups; each call returns either a ClientError or the requested search
 * page or user.
 */
package app.user

import app.common.util.Result
import app.entities.BasicUser
import app.error.ClientError
import app.jalvitix.model.GetFriendsResponse

interface RemoteUserDataSource {
    suspend fun search(query: String): Result<ClientError, GetFriendsResponse>

    suspend fun getUserProfileById(id: String): Result<ClientError, BasicUser>
}
