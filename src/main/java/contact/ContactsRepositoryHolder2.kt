/*
 * Holds one friend repository as its only read-only property.
 */
package contact

import app.jalvitix.FriendRepository

class ContactsRepositoryHolder2(
    val repository: FriendRepository
)
