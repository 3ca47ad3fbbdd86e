/*
 * Wraps a single friend repository as a read-only property.
 */
package contact

import app.jalvitix.FriendRepository

class ContactsHolder(
    val contactsSource: FriendRepository
)
