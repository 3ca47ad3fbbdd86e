package state

/** What the location permissions allow: any location at all, and the precise place name. */
data class LocationParams(
    val gpsEnabled: Boolean,
    val includeShortName: Boolean,
)
