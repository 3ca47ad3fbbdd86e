package app.entities

/**
 * Constants run from none to finest, so ordinal order follows increasing accuracy.
 */
enum class LocationAccuracy {
    Off,
    Approximate,
    Precise
}
