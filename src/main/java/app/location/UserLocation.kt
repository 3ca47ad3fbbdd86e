package app.location

/** Where the user is, with the place name found for it (null when none was found). */
data class UserLocation(
    val name: String?,
    val latitude: Double,
    val longitude: Double,
)
