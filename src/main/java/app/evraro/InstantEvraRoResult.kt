/*
 * Pairs a back and a front CameraImage, compared by both.
 */
package app.evraro

import camera.CameraImage

data class InstantEvraRoResult(
    val backImage: CameraImage,
    val frontImage: CameraImage,
)
