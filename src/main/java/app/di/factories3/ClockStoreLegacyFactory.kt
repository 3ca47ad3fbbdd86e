/*
 * Takes the same MomentRepository lookup as ClockStoreFactory but returns a new
 * PostRepositoryProvider around it instead; the parameters holder goes unused.
 */
package app.di.factories3

import app.domain.mypost.PostRepositoryProvider
import app.repository.MomentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ClockStoreLegacyFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val postRepository = scope.get(MomentRepository::class) as MomentRepository
    return PostRepositoryProvider(postRepository)
  }
}
