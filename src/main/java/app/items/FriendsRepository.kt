/*
 * Declares a store of users exposed as a StateFlow, with whole-list writes, per-user writes that
 * return the Update they applied, and handleEvent, which takes such an Update back.
 */
package app.items

import app.common.util.Update
import app.entities.BasicUser
import kotlinx.coroutines.flow.StateFlow

interface FriendsRepository
{
    val users: StateFlow<List<BasicUser>>

    suspend fun setUsers(users: List<BasicUser>)

    suspend fun addUsers(users: List<BasicUser>)

    suspend fun handleEvent(update: Update<List<BasicUser>>)

    // These four return the Update of the write, which handleEvent can replay.
    suspend fun removeUser(userId: String): Update<List<BasicUser>>

    suspend fun markUserSent(userId: String): Update<List<BasicUser>>

    suspend fun acceptUserByName(userId: String): Update<List<BasicUser>>

    suspend fun getNonSentUsers(): Update<List<BasicUser>>

}
