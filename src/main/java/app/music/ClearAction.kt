/*
 * Unit callback whose invoke does nothing; ShareDeniedContent passes it as onClick.
 */
package app.music

object ClearAction : Function0<Unit> {
    override fun invoke() {
    }
}
