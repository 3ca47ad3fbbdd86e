package app.contacts3

/**
 * One address-book contact as ContactsContract holds it: its id, display name and phone numbers
 * as typed.
 */
data class DeviceContact(
    val contactId: Long,
    val displayName: String?,
    val phoneNumbers: List<String>,
)
