package elrevik.state

import kotlinx.datetime.LocalDate as Birthdate

/**
 * Values held apart from the editable email in ElreVikState.
 */
data class ElreVikNotEditableValues(
    val name: String,
    val birthdate: Birthdate,
    val countryCode: String,
    val ageLimit: Int
)
