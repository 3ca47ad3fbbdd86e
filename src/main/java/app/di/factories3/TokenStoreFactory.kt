/*
 * Each call resolves UserRepository from the Koin scope and returns a new TokenStore wrapping it;
 * params is not used.
 */
package app.di.factories3

import app.user.repository.UserRepository
import tokens.TokenStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TokenStoreFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val userRepo = scope.get(UserRepository::class) as UserRepository
    return TokenStore(userRepo)
  }
}
