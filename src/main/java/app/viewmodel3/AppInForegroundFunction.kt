package app.viewmodel3

import app.coroutines.launch
import app.lifecycle.scope

/** Bound reference to the view model's foreground handler: starts the sync source. */
class AppInForegroundFunction(
  private val viewModel: AppViewModel,
) : () -> Unit {
  override fun invoke() {
    launch(
      viewModel.scope,
      viewModel.dispatchers.io(),
    ) {
      // Start runs in the view model's scope, on the io dispatcher.
      viewModel.dependencies.syncSource.start()
    }
  }
}
