package state

import app.entities.Location
import app.entities.LocationAccuracy

/** The accuracy the user shares with, and the device location once there is one to share. */
sealed interface LocationState {
    data class Disabled(val accuracy: LocationAccuracy) : LocationState

    data class Enabled(val accuracy: LocationAccuracy, val location: Location) : LocationState
}
