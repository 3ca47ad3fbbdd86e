package app.help.ui

import app.common.util.Failure
import app.common.util.Success

/**
 * Loads the customer care account and shows loading, then success or error.
 */
internal suspend fun initCustomerCare(viewModel: ContactViewModel) {
    val state = viewModel.state
    state.value = ContactState.LoadingState
    val response = viewModel.customerCareUseCase()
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
