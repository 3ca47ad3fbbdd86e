/*
 * Builds a profile route from a username with its surrounding whitespace trimmed, so " bo " gives
 * "profile?username=bo".
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class ProfileUsernameRoute(
        private val username: String,
) : NavRoute() {

    override fun getRoute(): String = "profile?username=${username.trim()}"
}
