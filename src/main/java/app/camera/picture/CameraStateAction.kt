/*
 * Turns a listening state into a click action that requests the music post option for some states
 * and does nothing for others.
 */
package app.camera.picture

import app.camera.state2.PostOption
import share.music.ListeningState

internal class CameraStateAction(
    private val state: ListeningState,
    private val onAction: (PostOption)->Unit
) : () -> Unit {
    override fun invoke() {
        // Listening, NotListening and NotLogged all send PostOption.Music, while Unknown and Idle
        // are ignored.
        when(state){
            is ListeningState.Unknown -> { /*no op*/ }
            is ListeningState.ListeningStatus.Listening,
            is ListeningState.ListeningStatus.NotListening,
            is ListeningState.NotLogged -> { onAction(PostOption.Music) }
            is ListeningState.Idle -> { /*no op*/ }
        }

    }
}
