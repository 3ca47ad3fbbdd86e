package app.di.factories3

import services.EmptyService

/**
 * Needs nothing from scope; each call returns a new EmptyService.
 */
internal class EmptyServiceFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    return EmptyService()
  }
}
