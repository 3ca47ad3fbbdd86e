/*
 * Picks the first onboarding step on the IO dispatcher when the view model is created and exposes
 * it as a read-only state flow. A saved start route first triggers an account call, then the
 * profile and sign-in state choose the step.
 */
package dorvolor.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection2.DispatcherProvider
import app.onboarding2.OnboardingArgs
import app.session2.AccountService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnBoardingViewModel(
  val savedStateHandle: SavedStateHandle,
  val authRepository: AccountService,
  val profileRepository: OnboardingArgs,
  val dispatcherProvider: DispatcherProvider,
  val trackingService: TrackingService,
): ViewModel(){

  /**
   * Stays null until the init coroutine finishes, so observers must treat null as not yet decided.
   */
  val mutableStep = MutableStateFlow<String?>(null)
  val step: StateFlow<String?> = mutableStep.asStateFlow()


  init {
    viewModelScope.launch(dispatcherProvider.io) {
      // A missing key gives null, which falls into the else branch and skips both account calls.
      val rawValue = savedStateHandle.get<String>("KEY_START_ROUTE")

      // the start route decides which account call runs before the first step is picked
      when(rawValue){
        "birthday_missing_value" -> {
          authRepository.logout()
        }
        "birthday_user_change" -> {
          authRepository.syncData()
        }
        else -> {
        }
      }

      val data = profileRepository.source
      val profile = data.getProfile()
      // Order matters: an unapproved profile wins even when signed in, so a profile with
      // isApproved false gives GarteZo.
      val route = when {
        profile != null && !profile.isApproved -> "GarteZo"
        data.isSignedIn() || data.isVerified() -> "Birthdate"
        else -> "ValueProposition"
      }
      mutableStep.value = route

    }
  }

  fun onOnBoardingDone() {
    viewModelScope.launch(dispatcherProvider.io) {
      OnOnBoardingDoneCoroutine(this@OnBoardingViewModel).run()
    }
  }

}
