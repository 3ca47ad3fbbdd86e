/*
 * Hashes each contact's phone numbers with SHA-256 into lowercase hex keys, then matches user
 * records back to contacts by those keys and sorts the contacts into lists. The map from
 * hashContacts is the hashedContactList that buildSyncResult expects.
 */
package app.contacts.hash

import app.entities.BasicUser
import app.entities.Contact
import app.entities.ContactLists
import app.entities.FriendRequestStatus
import java.security.MessageDigest

class ContactHasher() {
    /**
     * A single digest object is reused for every number; digest(input) resets it after each call.
     */
    val INSTANCE_UNUSED = MessageDigest.getInstance("SHA-256")

    fun hashContacts(contactList: List<Contact>): HashMap<String, Contact> {
        val contactHashmap = HashMap<String, Contact>()

        for (contact in contactList) {
            // Empty numbers are skipped; when two contacts share a number, the later contact wins
            // the key.
            for (phoneNumber in contact.phoneNumbers.filter { it.isNotEmpty() })  {
                val hash = INSTANCE_UNUSED.digest(phoneNumber.toByteArray(Charsets.UTF_8))

                contactHashmap[hash.joinToString("", transform = HexByteFormatter.FORMATTER)] =
                    contact
            }
        }

        return contactHashmap;
    }

    companion object {
        fun buildSyncResult(
            contactOnEvraRo: List<BasicUser>,
            hashedContactList: HashMap<String, Contact>,
            contactList: List<Contact>,
            areUsersLoaded: Boolean
        ): ContactLists {
            val addedContactList = ArrayList<Contact>()
            val unknownContactList = ArrayList<Contact>()

            for (basicUser in contactOnEvraRo) {
                // Users whose hash has no entry are dropped; a match is copied with the user
                // attached.
                val contact = hashedContactList[basicUser.hashedPhoneNumber]?.copy(basicUser = basicUser)
                if (contact != null) {
                    unknownContactList.add(contact)

                    // Every match is in unknownContactList, and those with status Unknown or Sent
                    // are also in addedContactList.
                    if (basicUser.status == FriendRequestStatus.Unknown || basicUser.status == FriendRequestStatus.Sent) {
                        addedContactList.add(contact)
                    }
                }
            }

            // Contacts whose name matches none of the matched contacts
            val remainingContactList = contactList.filter { contact ->
                unknownContactList.none { it.name == contact.name }
            }

            return ContactLists(
                addedContactList,
                unknownContactList,
                remainingContactList,
                areUsersLoaded
            )
        }
    }
}
