/*
 * Serializable notification toggles; each flag defaults to true, so omitted fields decode as
 * enabled.
 */
package app.entities

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsSettings(
  val mentions: Boolean = true,
  val comments: Boolean = true,
  val friendRequest: Boolean = true,
  val lateEvraRo: Boolean = true,
  val zensadex: Boolean = true,
)
