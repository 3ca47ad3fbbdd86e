package app.jalvitix.model

import kotlinx.serialization.Serializable

/**
 * Serializable payload wrapping a list of phone number strings, with an empty companion.
 */
@Serializable
data class GetContactsOnEvraRoRequestBody(
    val phoneNumbers: List<String>,
) {
    companion object
}
