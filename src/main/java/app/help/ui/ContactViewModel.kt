package app.help.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.care.CareUseCase
import app.common.util.Failure
import app.common.util.Success
import app.deeplink2.DeepLinkNavigator
import app.faq.nav.MessageNavigator
import app.injection2.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ContactViewModel @Inject constructor(
    val eventDispatcher: DeepLinkNavigator,
    val messageNavigator: MessageNavigator,
    private val customerCareUseCase: CareUseCase,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    /**
     * Starts as LoadingState so loading shows before the first response.
     */
    private val state = MutableStateFlow<ContactState>(ContactState.LoadingState)
    val stateFlow = state.asStateFlow()

    init {
        // Runs once per view model on the io dispatcher; clearing viewModelScope cancels it.
        viewModelScope.launch(dispatchers.io) {
            state.value = ContactState.LoadingState
            val response = customerCareUseCase()
            // Only the outcome reaches the state; neither payload is exposed.
            when (response) {
                is Success -> {
                    val htmlResponse = response.value
                    state.value = ContactState.SuccessState
                }
                is Failure -> {
                    val error = response.value
                    state.value = ContactState.ErrorState
                }
            }
        }
    }
}
