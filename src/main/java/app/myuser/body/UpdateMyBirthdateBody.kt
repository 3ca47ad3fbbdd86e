package app.myuser.body

import kotlinx.serialization.Serializable

/**
 * birthdate's format is not checked here; elreVikRequestId may be null.
 */
@Serializable
data class UpdateMyBirthdateBody(
    val birthdate: String,
    val elreVikRequestId: String?,
)
