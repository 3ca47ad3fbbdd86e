/*
 * No-argument function that passes PostOption.Location to the wrapped callback.
 */
package app.camera.picture

import app.camera.state2.PostOption

class LocationLambda(
    private val onLocation: (PostOption) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onLocation(PostOption.Location)
    }
}
