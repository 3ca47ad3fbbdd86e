/*
 * Lists three playback phases: playing, paused and finished.
 */
package evraro.app.design

public enum class PlaybackState {
    Playing,
    Paused,
    Finished
}
