/*
 * Three contact lists plus a Boolean flag; unlike Contact, not marked serializable.
 */
package app.entities

data class ContactLists(
    val contactsOnApp: List<Contact>,
    val contactsOnAppNotFiltered: List<Contact>,
    val contactsNotOnApp: List<Contact>,
    val areOnAppLoaded: Boolean
)
