package app.viewmodel3

import app.coroutines.launch
import app.lifecycle.scope

/** Bound reference to the view model's background handler: stops the sync source. */
class AppInBackgroundFunction(
  private val viewModel: AppViewModel,
) : () -> Unit {
  override fun invoke() {
    launch(
      viewModel.scope,
      viewModel.dispatchers.io(),
    ) {
      // Stop runs in the view model's scope, on the io dispatcher.
      viewModel.dependencies.syncSource.stop()
    }
  }
}
