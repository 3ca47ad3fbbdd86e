/*
 * Turns each edit of the field into an OnNewUserName event carrying the whole new text.
 */
package onboarding.username2

import username.UserNameEvent

internal class UserNameChangedHandler(
    val onUserAction: (UserNameEvent) -> Unit,
) : Function1<String, Unit> {
    override operator fun invoke(
        userName: String,
    ) = onUserAction(UserNameEvent.OnNewUserName(userName))
}
