/*
 * Music event carrying one MusicVisibility value, with equality by value.
 */
package app.events

import app.entities.MusicVisibility

internal data class OnMusicVisibilitySelected(
    val visibility: MusicVisibility
) : MusicEvent
