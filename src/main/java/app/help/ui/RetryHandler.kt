/*
 * Retry handler that reruns initCustomerCare on the dispatcher from dispatchers.io() inside
 * viewModelScope, so the work is cancelled when the view model is cleared.
 */
package app.help.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RetryHandler(private val viewModel: ContactViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            initCustomerCare(viewModel)
        }
    }
}
