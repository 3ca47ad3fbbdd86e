package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.capture3.Action
import app.camera.state2.CaptureState
import app.common.util.Success
import app.entities.Location as Location2
import app.entities.LocationAccuracy
import app.entities.LocationSharing
import app.instant.InstantCaptureResult
import app.time.now
import camera.state.CameraMainPostInfo
import capture.CaptureKey
import com.evraro.ft.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import share.music.ListeningState

fun CameraViewModel.sendEvraRo() = viewModelScope.launch {
    val captureState = currentCaptureState.value
    // Only a Captured state can be sent; any other state makes this a no-op.
    if (captureState !is CaptureState.Captured) return@launch
    val (frontImage, backImage) = createPictures(captureState)
    val cameraPostInfo = cameraMainPostInfo.value

    // Missing images or post info stop here with a retry snack, and nothing is sent.
    if (frontImage == null || backImage == null || cameraPostInfo.cameraPostInfoState == null) {
        logger.log(
            "CameraViewModel",
            "sendDualShot - camera files not created front : $backImage && back image : $frontImage",
        )
        feedbackManager.showSnack(stringProvider.get(R.string.general_error_retry))
        return@launch
    }
    // DefaultCaptureKey builds a main post; CaptureId returns only the two images to
    // messageDialogRouter under that id.
    when (val captureKey = cameraArguments().captureKey) {
        is CaptureKey.DefaultCaptureKey -> {
            val sendOptions = cameraPostInfo.cameraPostInfoState.sendOptions

            // Without sendOptions the post is dropped after logging, and no snack is shown.
            if (sendOptions == null) {
                logger.log(
                    "CameraViewModel",
                    "type = sendDualShot - type DualShot and sendOptions is null",
                )
                return@launch
            }

            // Falls back to the current time when no capture time was recorded; isMain and isLate
            // both come from this same instant.
            val takenAt = captureTime.value ?: now(timeSource)
            val mainPostInfo = useCases.mainPostInfo.invoke(takenAt)

            val isMain = mainPostInfo.isMain

            val isLate = mainPostInfo.isLate

            // No emission counts as disabled.
            val isPreviewRatioEnabled = useCases.settings.previewRatio.observeEnabled().firstOrNull() ?: false

            // Location is only attached when sharing is not switched off
            val accuracy = when (val locationSharing = sendOptions.locationSharing) {
                is LocationSharing.Disabled -> LocationAccuracy.Off
                is LocationSharing.Enabled -> locationSharing.accuracy
            }
            // A picked place still gives no location when accuracy is Off.
            val location = sendOptions.place?.coordinates?.let {
                Location2(it.latitude, it.longitude)
            }?.takeIf { accuracy != LocationAccuracy.Off }

            val rotation = useCases.photo.rotation.source.rotationUpdates().first()

            val visibility = sendOptions.postVisibility

            val backStartTime = captureState.backStartTime

            val frontStartTime = captureState.frontStartTime

            // Music is always fetched, but it is kept only when the listening state is not Idle.
            val music = useCases.music.getMusicCameraResult(musicSession)
            val postMusic = if (sendOptions.musicState != ListeningState.Idle) music else null

            // The ratio is sent only while the setting is enabled; otherwise null.
            val selectedPreviewRatio = if (isPreviewRatioEnabled) previewRatio.value else null

            val cameraPostInfo = CameraMainPostInfo(
                frontPicture = frontImage,
                backPicture = backImage,
                location = location,
                takenAt = takenAt,
                visibility = visibility,
                postMusic = postMusic,
                rotation = rotation,
                accuracy = accuracy,
                backStartTime = backStartTime,
                frontStartTime = frontStartTime,
                isMain = isMain,
                isLate = isLate,
                isRawOutput = false,
                selectedPreviewRatio = selectedPreviewRatio,
            )
            // trySend returns at once instead of suspending, so delivery depends on the channel
            // having room.
            events.trySend(Action.SendPost(cameraPostInfo))
        }

        is CaptureKey.CaptureId -> {
            messageDialogRouter.send(
                id = captureKey.captureId,
                result = Success(
                    InstantCaptureResult(
                        frontImage = frontImage,
                        backImage = backImage,
                    ),
                ),
            )
        }
    }
}
