/*
 * Groups a user session, an account service and an app-info provider into one object.
 */
package app.dependencies

import app.session2.AccountService
import deviceinfo.AppInfoProvider
import user.session.UserSession

class AuthDependencies(
    val verifier: UserSession,
    val sessionRepository: AccountService,
    val logger: AppInfoProvider
)
