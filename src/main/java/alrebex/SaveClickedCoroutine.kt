/*
 * Saves the birthday privacy choice as a suspending function over the view model. With no
 * selection it only pops the screen. Otherwise it maps the UI visibility to the settings type and
 * saves it through the repository, raising isSaving while the save runs. It pops on success and
 * shows an error on failure.
 */
package alrebex

import kotlinx.coroutines.CoroutineScope
import app.visibility.Visibility as BirthdayPrivacyVisibilityUi
import app.common.util.Failure
import app.common.util.Success
import app.settings2.Visibility as SettingsVisibility

public class SaveClickedCoroutine(val viewModel: AlreBexViewModel) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(coroutineScope: CoroutineScope) {
        val visibility = viewModel.selectedVisibility.value

        if (visibility == null) {
            viewModel.navigator.pop()
            return
        }

        val isSaving = viewModel.isSaving
        isSaving.value = true

        val mappedVisibility = when (visibility) {
            BirthdayPrivacyVisibilityUi.PRIVATE -> SettingsVisibility.PRIVATE
            BirthdayPrivacyVisibilityUi.FRIENDS -> SettingsVisibility.FRIENDS
            BirthdayPrivacyVisibilityUi.FRIENDS_OF_FRIENDS -> SettingsVisibility.FRIENDS_OF_FRIENDS
        }

        val result = viewModel.pollingRepository.save(mappedVisibility)

        // On failure the screen stays open and the error is shown.
        if (result is Failure) {
            viewModel.feedbackManager.displayError(result.error)
        } else if (result is Success) {
            viewModel.navigator.pop()
        }

        isSaving.value = false

        if (result == null) {
            viewModel.navigator.pop()
        }
    }
}
