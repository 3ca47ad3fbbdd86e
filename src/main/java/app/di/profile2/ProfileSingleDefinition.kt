/*
 * Function object that constructs a new PhoneNumberRepositoryImpl on every call; the scope and
 * parameters passed in are never read.
 */
package app.di.profile2

import app.phone3.PhoneNumberRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ProfileSingleDefinition : (Scope, ParametersHolder) -> PhoneNumberRepositoryImpl {
    override fun invoke(single: Scope, it: ParametersHolder): PhoneNumberRepositoryImpl {
        return PhoneNumberRepositoryImpl()
    }
}
