package app.entities

/**
 * Empty is a separate state, so WithContacts may still hold an empty list.
 */
sealed interface ContactsState {
    object Empty : ContactsState

    data class WithContacts(val contacts: List<Contact>) : ContactsState
}
