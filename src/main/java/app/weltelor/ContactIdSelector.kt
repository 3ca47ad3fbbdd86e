/*
 * Keys a contact by its user uid, falling back to the contact's hash code.
 */
package app.weltelor

private val ContactIdSelector: (ContactOnEvraRo) -> Any = { contactState ->
    val contact = contactState.contact
    contact.basicUser?.uid ?: contact.hashCode()
}
