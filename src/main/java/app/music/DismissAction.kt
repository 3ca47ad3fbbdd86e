/*
 * Unit callback whose invoke does nothing; ShareAllowedContent passes it as onClick.
 */
package app.music

object DismissAction : Function0<Unit> {
    override fun invoke() {
    }
}
