/*
 * Holds the current audience, the audiences on offer, and a callback for changing it.
 */
package app.feed.model

import app.collections.ReadOnlyList
import app.entities.Audience

data class PostVisibilityState(
    val currentPostVisibility: Audience,
    val availableVisibilities: ReadOnlyList<Audience>,
    val onChangePostVisibility: () -> Unit,
)
