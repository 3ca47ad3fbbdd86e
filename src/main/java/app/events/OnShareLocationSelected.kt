/*
 * Music event carrying one LocationAccuracy value, with equality by value.
 */
package app.events

import app.entities.LocationAccuracy

internal data class OnShareLocationSelected(
    val location: LocationAccuracy
) : MusicEvent
