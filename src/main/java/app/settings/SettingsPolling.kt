/*
 * Serializable model with two optional polling values; any key missing from the input decodes to
 * null.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.SettingsPolling")
data class SettingsPolling(
  val feedsFriends: Long? = null,
  val moment: Long? = null,
) {
  companion object
}
