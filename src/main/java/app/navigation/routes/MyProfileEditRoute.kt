/*
 * Supplies the fixed route "myprofile/edit". The nested object builds its username sub-route
 * "myprofile/edit/username" from the parent's private constant, so the child path stays in step
 * with the parent's.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

object MyProfileEditRoute : NavRoute() {

    private const val path = "myprofile/edit"

    override fun getRoute(): String = path

    object ProfileEditUsernameRoute : NavRoute() {
        private const val path = MyProfileEditRoute.path + "/username"

        override fun getRoute(): String = path
    }
}
