/*
 * Unit callback whose invoke does nothing; SharedShareContent passes it as onClick.
 */
package app.music

object NoOpListener : Function0<Unit> {
    override fun invoke() {
    }
}
