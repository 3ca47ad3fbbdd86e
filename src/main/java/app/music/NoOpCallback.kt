/*
 * Unit callback whose invoke does nothing; PrivateShareContent passes it as onClick.
 */
package app.music

object NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
