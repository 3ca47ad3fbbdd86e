/*
 * Send options are either enabled with their data or disabled with none.
 */
package app.camera.state2

import app.music.state.MusicState
import visibility.PostVisibilityDomainModel
import app.entities.PostTiming
import app.location.ShareLocation

sealed interface PostOptionsState {
    /**
     * A null selected means no option is chosen, and a null onTimeOption means no timing value is
     * set.
     */
    data class Enabled(
        val postVisibility: PostVisibilityDomainModel,
        val isRealPeople: Boolean,
        val location: ShareLocation,
        val musicState: MusicState,
        val selected: PostOption?,

        val onTimeOption: PostTiming?,
    ) : PostOptionsState

    /**
     * A singleton with no data, so every disabled state compares equal.
     */
    object Disabled : PostOptionsState
}
