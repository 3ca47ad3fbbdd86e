/*
 * Unit callback whose invoke does nothing; SpotifySourceContent passes it as onClick.
 */
package app.music

object ReloadAction : Function0<Unit> {
    override fun invoke() {
    }
}
