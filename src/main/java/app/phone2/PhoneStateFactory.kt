/*
 * Creates a new AccountSession for each lookup, resolving both constructor arguments from the
 * scope and ignoring any parameters.
 */
package app.phone2

import app.account.AccountSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhoneStateFactory : (Scope, ParametersHolder) -> AccountSession {
    override fun invoke(scope: Scope, it: ParametersHolder): AccountSession =
        AccountSession(scope.get(), scope.get())
}
