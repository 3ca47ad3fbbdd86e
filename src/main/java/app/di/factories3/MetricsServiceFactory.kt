/*
 * Assembles an ActivateFofTermUseCase from three scope lookups, PostRepositoryHolder,
 * TermsRepository and MomentRepository, passed in that order.
 */
package app.di.factories3

import app.domain.mypost.ActivateFofTermUseCase
import app.domain.mypost.PostRepositoryHolder
import app.repository.MomentRepository
import terms.TermsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class MetricsServiceFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    // The holder is itself resolved from the scope, so this definition needs a
    // PostRepositoryHolder binding in addition to the MomentRepository fetched below.
    val postRepositoryHolder = scope.get(PostRepositoryHolder::class) as PostRepositoryHolder
    val termsRepository = scope.get(TermsRepository::class) as TermsRepository
    val postRepository = scope.get(MomentRepository::class) as MomentRepository
    return ActivateFofTermUseCase(postRepositoryHolder, termsRepository, postRepository)
  }
}
