/*
 * A closed set of viewer events; only OnZoomed carries data, its zoom value.
 */
package app.viewer

sealed interface ViewerEvent {
    object OnPanned : ViewerEvent
    object OnLoaded : ViewerEvent
    object OnDismissed : ViewerEvent
    data class OnZoomed(
        val zoom: Float
    ) : ViewerEvent
}
