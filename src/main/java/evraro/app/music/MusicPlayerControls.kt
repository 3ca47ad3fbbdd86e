/*
 * Stop and toggle commands for a music player, with no return values.
 */
package evraro.app.music

internal interface MusicPlayerControls {
    fun stop()
    fun toggle()
}
