/*
 * Asks the user services whether an RGPD request is pending and, if one is, sets it as the
 * update-required state.
 */
package app.viewmodel3

import app.rgpd2.RGPDDialog as RgpdDialogState
import update.state.UpdateState

class CheckRgpdContinuation(
  private val viewModel: AppViewModel,
) {
  suspend operator fun invoke() {
    val request = viewModel.userServices.needToDisplayRgpdUseCase()
    // A null request leaves the state as it is.
    if (request != null) {
      // Accepting the dialog sets updateRequiredState back to null.
      viewModel.updateRequiredState.value =
        UpdateState.Rgpd(
          RgpdDialogState(
            onAccepted = {
              viewModel.updateRequiredState.value = null
            },
            request = request,
          ),
        )
    }
  }
}
