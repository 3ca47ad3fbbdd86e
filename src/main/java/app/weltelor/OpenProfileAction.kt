/*
 * Click action that opens a profile by uid, and does nothing when the contact has no app user.
 */
package app.weltelor

class OpenProfileAction(
    private val contact: ContactOnEvraRo,
    private val onOpenProfile: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val basicUser = contact.contact.basicUser ?: return
        onOpenProfile(basicUser.uid)
    }
}
