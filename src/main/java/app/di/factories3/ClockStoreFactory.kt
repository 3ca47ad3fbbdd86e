package app.di.factories3

import app.domain.mypost.PostRepositoryHolder
import app.repository.MomentRepository

/**
 * Returns a PostRepositoryHolder wrapping the MomentRepository resolved from scope.
 */
internal class ClockStoreFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val postRepository = scope.a(null, MomentRepository::class, null) as MomentRepository
    return PostRepositoryHolder(postRepository)
  }
}
