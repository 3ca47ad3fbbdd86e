/*
 * Serializable model with a required friends list; decoding fails when that key is absent.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.SettingsWhistlerSettings")
data class SettingsWhistlerSettings(
  val friends: List<String>,
) {
  companion object
}
