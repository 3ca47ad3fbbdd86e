/*
 * Bundles the refresh use case and a coroutine scope so domain helpers receive them together.
 */
package onboarding.domain

import kotlinx.coroutines.CoroutineScope
import refresh.RefreshUseCase

class UseCaseDependencies(
  val profileService: RefreshUseCase,
  val scope: CoroutineScope,
)
