/*
 * Music event carrying one Audience value, with equality by value.
 */
package app.events

import app.entities.Audience

internal data class OnPostVisibilitySelected(
    val visibility: Audience
) : MusicEvent
