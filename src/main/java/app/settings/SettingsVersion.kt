/*
 * Serializable model with an optional android version string; a missing key leaves it null.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.SettingsVersion")
data class SettingsVersion(
  val android: String? = null,
) {
  companion object
}
