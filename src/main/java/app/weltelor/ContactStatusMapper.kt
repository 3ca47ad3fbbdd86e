package app.weltelor

/**
 * Keeps the same contact but always sets its status to DONE.
 */
class ContactStatusMapper: (ContactNotOnEvraRo) -> ContactNotOnEvraRo {
    private val status = RelationshipStatus.DONE
    override fun invoke(contactList: ContactNotOnEvraRo): ContactNotOnEvraRo =
        ContactNotOnEvraRo(contactList.contact, status)
}
