/*
 * Serializable record of one term, with its signing time kept as raw nullable text.
 */
package terms.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * signedAt has no default, so input must still contain the key, even if null.
 */
@Serializable
@SerialName("evraro.app.data.terms.repository.datasources.remote.api.model.RemoteTerm")
data class RemoteTerm(
    val code: String,
    val status: String,
    val signedAt: String?,
    val version: String,
    val termUrl: String
)
