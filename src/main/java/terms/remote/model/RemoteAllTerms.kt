/*
 * Serializable holder for a list of terms stored under the data key.
 */
package terms.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name replaces the class name in the descriptor.
 */
@Serializable
@SerialName("evraro.app.data.terms.repository.datasources.remote.api.model.RemoteAllTerms")
data class RemoteAllTerms(
    val data: List<RemoteTerm>
)
