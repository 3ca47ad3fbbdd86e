/*
 * Serializable model with an optional bucket string; a missing key decodes to null.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.SettingsStorage")
data class SettingsStorage(
  val bucket: String? = null,
) {
  companion object
}
