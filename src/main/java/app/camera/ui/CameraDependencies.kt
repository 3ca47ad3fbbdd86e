package app.camera.ui

import app.friends.FriendsPostAvailability
import camera.state.CameraFriendsAvailablePostInfo
import app.common.StringProvider
import app.fof.dates.DayCounter

/**
 * Bundles a string provider with a day counter, and turns the friend post the camera points out
 * into what the screen shows.
 */
class CameraDependencies(
  val resources: StringProvider,
  val clock: DayCounter
) {
  /** No post gives NotAvailable; a late post counts as expired. */
  fun toFriendsPostAvailability(info: CameraFriendsAvailablePostInfo?): FriendsPostAvailability =
    info?.let {
      FriendsPostAvailability.Available(
        pictureUrl = it.pictureUrl,
        username = it.username,
        secondary = null,
        isExpired = it.lateInSeconds != null,
      )
    } ?: FriendsPostAvailability.NotAvailable
}
