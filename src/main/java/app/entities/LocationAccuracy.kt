package app.entities

/**
 * Constants run from none to finest, so ordinal order follows increasing accuracy.
 */
enum class LocationAccuracy {
    Off,
    Approximate,
    Precise;

    // Names the send screen's location badge reads the accuracies under.
    companion object {
        val PRECISE get() = Precise
        val APPROXIMATE get() = Approximate
    }
}
