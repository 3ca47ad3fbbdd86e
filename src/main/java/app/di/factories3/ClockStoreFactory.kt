/*
 * Resolves a MomentRepository from the Koin scope and returns a new PostRepositoryHolder wrapping
 * it on every call; params is never read.
 */
package app.di.factories3

import app.domain.mypost.PostRepositoryHolder
import app.repository.MomentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ClockStoreFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val postRepository = scope.get(MomentRepository::class) as MomentRepository
    return PostRepositoryHolder(postRepository)
  }
}
