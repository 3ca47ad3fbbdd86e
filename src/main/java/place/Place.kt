package place

/** A named place: the precise name (when allowed), the broader name, and where it is. */
data class Place(
    val shortName: String?,
    val fullName: String,
    val coordinates: Coordinates,
) {
    data class Coordinates(val latitude: Double, val longitude: Double)
}
