package app.entities

/**
 * Empty is a separate state, so WithData may still hold an empty list.
 */
internal sealed interface ContactsState {
    object Empty : ContactsState

    data class WithData(val contacts: List<Contact>) : ContactsState
}
