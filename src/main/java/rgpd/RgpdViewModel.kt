/*
 * Holds the screen's state, seeded from the request in the dialog state, and records acceptance.
 * onAcceptNewTerms runs these steps in order on the default dispatcher: it sets loading, calls the
 * accept use case with the request, clears loading, then invokes the dialog's onAccepted callback.
 */
package rgpd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection2.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.rgpd2.RGPDDialog as RgpdDialogState
import app.rgpd.AcceptRgpdUseCase

/**
 * Exposes which updated documents are shown to the user and records the acceptance
 * of the new terms.
 */
internal class RgpdViewModel(
  private val args: RgpdDialogState,
  private val acceptTermsUseCase: AcceptRgpdUseCase,
  private val dispatchers: DispatcherProvider
) : ViewModel() {

  /**
   * The display flags are copied from the request once. Later updates only change isLoading.
   */
  private val mutableState = MutableStateFlow(
    ViewState(
      displayTerms = args.request.acceptTerms,
      displayPrivacy = args.request.acceptPrivacy,
      isLoading = false
    )
  )
  val state: StateFlow<ViewState> = mutableState.asStateFlow()

  fun onAcceptNewTerms() {
    // The coroutine lives in viewModelScope, so clearing the view model cancels it, and onAccepted
    // is then not invoked.
    viewModelScope.launch(dispatchers.default) {
      mutableState.update { it.copy(isLoading = true) }
      acceptTermsUseCase.invoke(args.request)
      mutableState.update { it.copy(isLoading = false) }
      // onAccepted runs only after the use case call has returned.
      args.onAccepted.invoke()
    }
  }

  data class ViewState(
    val displayTerms: Boolean,
    val displayPrivacy: Boolean,
    val isLoading: Boolean
  ) {
    /**
     * Declared in the class body, so it is excluded from equals and toString. It is recomputed for
     * each copy.
     */
    val isNotLoading = !isLoading
  }

}
