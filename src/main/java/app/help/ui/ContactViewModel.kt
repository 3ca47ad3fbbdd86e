/*
 * Holds the contact screen's navigators and care use case and exposes its ContactState, which
 * starts as LoadingState; the click callbacks reach the navigators through this view model.
 */
package app.help.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.care.CareUseCase
import app.common.util.Failure
import app.common.util.Success
import app.deeplink2.DeepLinkNavigator
import app.support.SupportNavigator as MessageNavigator
import app.injection2.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactViewModel @Inject constructor(
    val eventDispatcher: DeepLinkNavigator,
    val messageNavigator: MessageNavigator,
    internal val customerCareUseCase: CareUseCase,
    internal val dispatchers: DispatcherProvider,
) : ViewModel() {

    /**
     * Internal so module code can push new states, while screens observe only the read-only
     * stateFlow.
     */
    internal val state = MutableStateFlow<ContactState>(ContactState.LoadingState)
    val stateFlow = state.asStateFlow()

    init {
        // Runs once per instance at construction, hands this view model to initCustomerCare on the
        // io dispatcher, and is cancelled when viewModelScope is cleared.
        viewModelScope.launch(dispatchers.io) {
            initCustomerCare(this@ContactViewModel)
        }
    }
}
