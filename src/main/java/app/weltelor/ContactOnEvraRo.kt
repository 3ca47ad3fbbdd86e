/*
 * Pairs a device contact already on the app with the add status its row shows.
 */
package app.weltelor

import app.entities.Contact

data class ContactOnEvraRo(
    val contact: Contact,
    val status: RelationshipStatus
)
