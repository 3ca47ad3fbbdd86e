package app.weltelor

/**
 * Keeps the same contact but always sets its status to 3.
 */
class ContactStatusMapper: (ContactNotOnEvraRo) -> ContactNotOnEvraRo {
    private val status = 3
    override fun invoke(contactList: ContactNotOnEvraRo): ContactNotOnEvraRo =
        ContactNotOnEvraRo(contactList.contact, status)
}
