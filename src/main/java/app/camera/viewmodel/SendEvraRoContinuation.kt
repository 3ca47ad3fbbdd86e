/*
 * Turns a finished capture into an outgoing result, but only when the capture state is Captured.
 * The images come from getImages and the send options from the current view state. If an image or
 * the picture state is missing, it logs and shows a retry snack. For a Daily capture it gathers
 * timing, location, visibility, music, retake count and other flags into a CameraResult and offers
 * it on cameraActions. For an Instant capture it completes the pending capture request by id with
 * both images.
 */
package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.capture3.Action
import app.camera.state2.CaptureState
import app.common.util.Success
import app.entities.Location as Location2
import app.entities.LocationAccuracy
import app.entities.LocationState
import app.time.now
import camera.CameraResult
import capturetype.CaptureType
import com.evraro.ft.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.evraro.InstantEvraRoResult
import share.music.ListeningState

fun CameraViewModel.sendEvraRo() = viewModelScope.launch {
    val captureState = captureState.value
    // Any other capture state ends the coroutine silently, with no log or snack.
    if (captureState !is CaptureState.Captured) return@launch
    val (backImage, frontImage) = getImages(captureState)
    val sendPicture = viewState.value.sendPictureViewState

    // Missing images or picture state stop here with a retry snack, and nothing is sent.
    if (frontImage == null || backImage == null || sendPicture == null) {
        logger.log(
            "CameraViewModel",
            "sendDualShot - camera files not created front : $frontImage && back image : $backImage",
        )
        feedbackManager.showSnackWithAction(resources.get(R.string.general_error_retry))
        return@launch
    }
    // Daily builds a main post; Instant returns only the two images to the capture request under
    // its id.
    when (val captureType = params.captureType) {
        is CaptureType.Daily -> {
            val sendOptions = sendPicture.sendOptions

            // Without send options, the Daily post is abandoned after a log line, and no snack is
            // shown.
            if (sendOptions == null) {
                logger.log(
                    "CameraViewModel",
                    "type = sendDualShot - type DualShot and sendOptions is null",
                )
                return@launch
            }

            // Uses the current clock time when no capture start was recorded. The same instant
            // feeds the main/late lookup and the result's instant.
            val takenAt = captureStartedAt.value ?: clock.now()
            val mainPostInfo = useCases.getCameraMainPostInfoUseCase(takenAt)

            val isMain = mainPostInfo.isMain

            val isLate = mainPostInfo.isLate

            // Location is only attached when sharing is not switched off
            val accuracy = when (val locationSharing = sendOptions.shareLocationState) {
                is LocationState.Idle -> LocationAccuracy.Off
                is LocationState.Enabled -> locationSharing.selectedLocation
            }
            // A found place still gives no location when accuracy is Off.
            val location = sendOptions.userLocation?.let {
                Location2(longitude = it.longitude, latitude = it.latitude)
            }?.takeIf { accuracy != LocationAccuracy.Off }

            val visibility = sendOptions.postVisibility

            // Music is looked up even when the next line drops it because the listening state is
            // Idle.
            val music = useCases.music.getCameraResult(currentMusic)
            val postMusic = if (sendOptions.musicState != ListeningState.Idle) music else null

            // irp suspends until the isRealPeople flow emits its first value.
            val result = CameraResult(
                backImage = backImage,
                frontImage = frontImage,
                location = location,
                instant = takenAt,
                postVisibility = visibility,
                music = postMusic,
                retakeCounter = useCases.retake.getCurrent(),
                locationType = accuracy,
                captureSpeed = captureState.timeToTakePicture,
                timeUntilCapture = captureState.timeUntilCapture,
                isMain = isMain,
                isLate = isLate,
                irp = useCases.isRealPeople().first(),
                onTimeOption = sendOptions.onTimeOption,
            )
            // trySend does not suspend, unlike the send used for Action.Skip, and its result is
            // not checked.
            cameraActions.trySend(Action.SendEvraRo(result))
        }

        is CaptureType.Instant -> {
            // Only the capture type's id and both images are passed on; send options, location and
            // music are not used.
            captureCompleter.completeResponseCapture(
                captureType.id,
                Success(
                    InstantEvraRoResult(
                        frontImage = frontImage,
                        backImage = backImage,
                    ),
                ),
            )
        }
    }
}
