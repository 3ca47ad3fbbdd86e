/*
 * Invokes the refresh use case from the shared dependencies with five fixed arguments, from a
 * suspending load.
 */
package onboarding.domain

class LoadProfileInfosCoroutine(
  private val deps: UseCaseDependencies
) {

  suspend fun load() {
    deps.profileService(2,2,2,2,2)
  }
}
