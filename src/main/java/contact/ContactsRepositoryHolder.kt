/*
 * Holds one friend repository, exposed as a read-only property.
 */
package contact

import app.jalvitix.FriendRepository

class ContactsRepositoryHolder(val repository: FriendRepository)
