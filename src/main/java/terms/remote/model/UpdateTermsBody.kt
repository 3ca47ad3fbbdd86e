/*
 * Serializable body that carries only a status string.
 */
package terms.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encodes as an object with a single status field.
 */
@Serializable
@SerialName("evraro.app.data.terms.repository.datasources.remote.api.model.UpdateTermsBody")
data class UpdateTermsBody(
    val status: String
)
