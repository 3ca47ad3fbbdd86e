package app.location

import app.entities.LocationAccuracy

/** The accuracy the user shares a post's location with, and the place found for it (null while unknown). */
data class ShareLocation(
    val accuracy: LocationAccuracy,
    val location: UserLocation?,
)
