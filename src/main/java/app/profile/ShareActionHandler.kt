/*
 * Wraps a profile action callback as a handler that sends share clicks.
 */
package app.profile

import app.action.ProfileAction

class ShareActionHandler(private val car: (ProfileAction) -> Unit) : () -> Unit {
    override fun invoke() {
        car.invoke(ProfileAction.OnSharedClicked())
    }
}
