/*
 * Serializable holder for one visibility value, with a fixed serial name that does not follow this
 * package.
 */
package app.metrics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.local.model.LocalAlreBex")
data class LocalAlreBex(
    val visibility: LocalAlreBexVisibility
)
