/*
 * Supplies the fixed route "myprofile", which takes no arguments.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

object MyProfileRoute : NavRoute() {

    private const val path = "myprofile"

    override fun getRoute(): String = path
}
