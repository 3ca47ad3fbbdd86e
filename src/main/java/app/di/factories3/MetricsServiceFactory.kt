package app.di.factories3

import app.domain.mypost.ActivateFofTermUseCase
import app.domain.mypost.PostRepositoryHolder
import app.repository.MomentRepository
import terms.TermsRepository

internal class MetricsServiceFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    // PostRepositoryHolder comes from scope, not built here, so the registered binding is used;
    // MomentRepository is also passed in directly.
    val postRepositoryHolder = scope.a(null, PostRepositoryHolder::class, null) as PostRepositoryHolder
    val termsRepository = scope.a(null, TermsRepository::class, null) as TermsRepository
    val postRepository = scope.a(null, MomentRepository::class, null) as MomentRepository
    return ActivateFofTermUseCase(postRepositoryHolder, termsRepository, postRepository)
  }
}
