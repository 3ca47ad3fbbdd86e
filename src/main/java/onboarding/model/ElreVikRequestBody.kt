/*
 * Serializable request body holding a person's email, birthdate, location, full name and locale.
 */
package onboarding.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stays fixed if the class moves.
 */
@Serializable
@SerialName("example.app.onboarding.repository.onboarding.datasources.remote.api.model.ElreVikRequestBody")
data class ElreVikRequestBody(
    val email: String,
    val birthdate: LocalDate,
    val location: String,
    val fullname: String,
    val locale: String
)
