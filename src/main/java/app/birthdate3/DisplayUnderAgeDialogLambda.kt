/*
 * Wraps the logout coroutine as a plain callback: invoking it launches that coroutine in the view
 * model's scope and returns without waiting for it.
 */
package app.birthdate3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DisplayUnderAgeDialogLambda(private val viewModel: BirthdateViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.viewModelScope.launch { displayUnderAgeDialogCoroutine(viewModel) }
    }
}
