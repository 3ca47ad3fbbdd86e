/*
 * Pairs a camera bitmap with its lens facing and size, and derives the orientation from the
 * dimensions unless one is given.
 */
package camera.state

import app.common.StableBitmap
import camera.Facing
import camera.Orientation

data class CameraImageBitmap(
    val imageBitmap: StableBitmap,
    val facing: Facing,
    val height: Int,
    val width: Int,
    // TODO: figure out how to get device orientation
    val orientation: Orientation =
        if (width < height) {
          Orientation.SCREEN_ORIENTATION_PORTRAIT
        } else {
          // A square image, with equal width and height, counts as landscape.
          Orientation.SCREEN_ORIENTATION_LANDSCAPE
        },
)
