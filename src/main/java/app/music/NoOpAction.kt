/*
 * Unit callback whose invoke does nothing; SpotifyShareContent passes it as onClick.
 */
package app.music

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
