package app.items

import app.common.util.Result
import app.entities.BasicUser
import app.error.ClientError
import contacts.ContactsDataStore

/**
 * Groups several friend stores with contact sync state; fetchFriends clears the database behind
 * them.
 */
interface FriendsDataSource
{
    suspend fun fetchFriends()

    val primaryStore: FriendsRepositoryImpl

    val secondaryStore: FriendsRepositoryImpl

    val requestStore: FriendsRepositoryImpl

    val blockedStore: FriendsRepositoryImpl

    val syncState: ContactsDataStore

    val cacheStore: FriendsRepositoryImpl

}
