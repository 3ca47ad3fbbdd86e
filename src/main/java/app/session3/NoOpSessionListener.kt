/*
 * Satisfies SessionListener while ignoring both user-id changes and logout.
 */
package app.session3

import app.session.SessionListener

class NoOpSessionListener : SessionListener {
    override fun onUserIdChanged(userId: String) {
        // no-op
    }
    override fun onLoggedOut() {
        // no-op
    }
}
