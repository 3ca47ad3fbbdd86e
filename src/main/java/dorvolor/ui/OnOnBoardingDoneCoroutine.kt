/*
 * Holds the view model and, from a suspending run, calls deleteAccount on its account service.
 */
package dorvolor.ui

class OnOnBoardingDoneCoroutine(
  val viewModel: OnBoardingViewModel
){

  suspend fun run(){
    viewModel.authRepository.deleteAccount()
  }
}
