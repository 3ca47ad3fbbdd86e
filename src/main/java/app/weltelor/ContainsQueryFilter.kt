/*
 * Accepts a contact when one of its phone numbers equals the query.
 */
package app.weltelor

class ContainsQueryFilter(
    private val query: String
) : (ContactNotOnEvraRo) -> Boolean {
    override fun invoke(contact: ContactNotOnEvraRo): Boolean =
        contact.contact.phoneNumbers.contains(query)
}
