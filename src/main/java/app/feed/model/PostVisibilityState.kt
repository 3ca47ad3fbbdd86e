package app.feed.model

import app.collections.a_2
import app.entities.Audience

/**
 * The callback takes no arguments, so it never receives the chosen audience.
 */
data class PostVisibilityState(
    val currentPostVisibility: Audience,
    val availableVisibilities: a_2<Audience>,
    val onChangePostVisibility: () -> Unit,
)
