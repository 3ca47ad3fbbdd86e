/*
 * Exposes the state's isMainPostOnTime flag as a no-argument Boolean function.
 */
package app.camera.picture

import app.camera.state2.SendPictureViewState

class FriendPostSourceGetter(
    private val source: SendPictureViewState,
) : () -> Boolean {
    override fun invoke(): Boolean = source.isMainPostOnTime
}
