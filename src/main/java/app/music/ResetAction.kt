/*
 * Unit callback whose invoke does nothing; ShareSheetDefaultContent passes it as onClick.
 */
package app.music

object ResetAction : Function0<Unit> {
    override fun invoke() {
    }
}
