/*
 * Music event carrying one PostTiming value, with equality by value.
 */
package app.events

import app.entities.PostTiming

internal data class OnOnTimeOptionSelected(
    val onTimeOption: PostTiming
) : MusicEvent
