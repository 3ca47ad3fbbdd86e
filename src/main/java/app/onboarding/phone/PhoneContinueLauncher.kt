/*
 * Wraps the continue step as a no-argument callback that launches it in the view model's scope.
 */
package app.onboarding.phone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PhoneContinueLauncher(private val viewModel: PhoneViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            phoneContinueCoroutine(viewModel)
        }
    }
}
