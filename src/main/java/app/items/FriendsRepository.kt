package app.items

import app.common.util.Result
import app.common.util.Update
import app.datastores.DataSourceError
import app.entities.BasicUser
import kotlinx.coroutines.flow.StateFlow

interface FriendsRepository
{
    val users: StateFlow<List<BasicUser>>

    suspend fun setUsers(users: List<BasicUser>)

    suspend fun addUsers(users: List<BasicUser>)

    suspend fun handleEvent(update: Update<List<BasicUser>>)

    // These four return a nullable Result, so callers must handle null as well as NotFound.
    suspend fun removeUser(userId: String): Result<out List<BasicUser>, DataSourceError.NotFound>?

    suspend fun markUserSent(userId: String): Result<out List<BasicUser>,  DataSourceError.NotFound>?

    suspend fun acceptUserByName(userId: String): Result<out List<BasicUser>,  DataSourceError.NotFound>?

    suspend fun getNonSentUsers(): Result<out List<BasicUser>, DataSourceError.NotFound>?

}
