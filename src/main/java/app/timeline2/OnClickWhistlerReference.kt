/*
 * Launches WhistlerClickCoroutine in the view model's scope on the provider's IO dispatcher, so it
 * is cancelled when that scope is.
 */
package app.timeline2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnClickWhistlerReference(private val viewModel: TimelineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(
            viewModel.dispatcherProvider.io(),
            block = WhistlerClickCoroutine(viewModel, null)
        )
    }
}
