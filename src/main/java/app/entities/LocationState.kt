/*
 * Location is either Idle or Enabled, carrying the selected LocationAccuracy.
 */
package app.entities

sealed interface LocationState {
    object Idle : LocationState

    data class Enabled(
        val selectedLocation: LocationAccuracy
    ) : LocationState
}
