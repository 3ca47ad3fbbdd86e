/*
 * Serializable contact: name, photo URI, phone numbers and an optional basicUser that defaults to
 * null.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.entities.Contact")
data class Contact(
    val name: String,
    val photoUri: String,
    val phoneNumbers: List<String>,
    val basicUser: BasicUser? = null
)
