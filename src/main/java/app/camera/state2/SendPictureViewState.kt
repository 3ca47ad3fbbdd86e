/*
 * Describes the send screen after capture: the images, the optional send options and the text and
 * flags for sending. Nothing here ties smallPicture to smallPictureViewState, so each must be set
 * on its own.
 */
package app.camera.state2

import camera.state.CameraImageBitmap
import app.collections.ReadOnlyList
import app.entities.Audience
import app.entities.LocationState
import app.entities.PostTiming
import app.location.UserLocation
import share.music.ListeningState

data class SendPictureViewState(
    val bigPicture: CameraImageBitmap,
    val smallPicture: CameraImageBitmap?,
    val sendOptions: SendOptions?,
    val showPictureControls: Boolean,

    val bigPictureViewState: PictureState,
    val smallPictureViewState: PictureState,

    val sendText: String,
    val longPressToSend: Boolean,
    val remainingEvraRoText: String?,
    val withSendIcon: Boolean,
    val isMainPostOnTime: Boolean,
) {
    /**
     * Visible carries its own bitmap, which can differ from bigPicture or smallPicture; Hidden is
     * a singleton.
     */
    sealed interface PictureState {
        data class Visible(
            val picture: CameraImageBitmap,
        ) : PictureState

        object Hidden : PictureState
    }

    /**
     * Uses Audience and ListeningState, not the PostVisibilityDomainModel and MusicState types
     * that PostOptionsState.Enabled holds.
     */
    data class SendOptions (
        val postVisibility: Audience,
        val availableVisibilities: ReadOnlyList<Audience>,
        val isAllowedToChangePostVisibility: Boolean,
        val shareLocationState: LocationState,
        val userLocation: UserLocation?,
        val musicState: ListeningState,
        val selected: PostOption?,
        val onTimeOption: PostTiming?,
    )
}
