/*
 * Wraps a view model as a callback that pops its eventTracker.
 */
package app.avatars

import app.profile.viewmodel.MutualFriendsViewModel

class BackStackPopAction(val navigator: MutualFriendsViewModel) : () -> Unit {
    override fun invoke() {
        navigator.eventTracker.pop()
    }
}
