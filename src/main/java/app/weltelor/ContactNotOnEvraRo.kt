/*
 * Pairs a device contact not on the app with the status its row shows.
 */
package app.weltelor

import app.entities.Contact

data class ContactNotOnEvraRo(
    val contact: Contact,
    val status: RelationshipStatus
)
