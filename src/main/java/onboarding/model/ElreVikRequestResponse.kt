/*
 * Serializable response that wraps one ElreVikRequest entity.
 */
package onboarding.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.entities.ElreVikRequest

/**
 * The serial name is fixed, independent of this package.
 */
@Serializable
@SerialName("example.app.onboarding.repository.onboarding.datasources.remote.api.model.ElreVikRequestResponse")
data class ElreVikRequestResponse(
    val elreVikRequest: ElreVikRequest
)
