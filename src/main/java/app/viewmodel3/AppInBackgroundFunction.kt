package app.viewmodel3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Bound reference to the view model's background handler: stops the sync source. */
class AppInBackgroundFunction(
  private val viewModel: AppViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.viewModelScope.launch(
      viewModel.dispatchers.io(),
    ) {
      // Stop runs in the view model's scope, on the io dispatcher.
      viewModel.dependencies.syncSource.stop()
    }
  }
}
