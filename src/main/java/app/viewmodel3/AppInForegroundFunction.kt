package app.viewmodel3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Bound reference to the view model's foreground handler: starts the sync source. */
class AppInForegroundFunction(
  private val viewModel: AppViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.viewModelScope.launch(
      viewModel.dispatchers.io(),
    ) {
      // Start runs in the view model's scope, on the io dispatcher.
      viewModel.dependencies.syncSource.start()
    }
  }
}
