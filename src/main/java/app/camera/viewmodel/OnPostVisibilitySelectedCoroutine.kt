/*
 * Asks the use case whether this audience change needs a dialog; YES queues a change-audience
 * dialog whose confirm runs onPostVisibilityInner, NO sets the visibility directly.
 */
package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.entities.Audience
import app.mypost.DisplayDialog
import kotlinx.coroutines.launch

internal suspend fun CameraViewModel.onPostVisibilitySelected(newState: Audience) {
    val shouldDisplayDialog = useCases.myPost.shouldDisplayDialogOnChangeMyPostVisibility(newState)

    when (shouldDisplayDialog) {
        DisplayDialog.YES -> {
            dialogs.enqueue(
                cameraUiFactory.changeAudienceDialog(
                    onConfirm = {
                        viewModelScope.launch(dispatchers.io) {
                            // Runs in viewModelScope on the IO dispatcher after this function
                            // returns, and is cancelled when the view model clears.
                            onPostVisibilityInner(newState)
                        }
                    },
                    onDismiss = {},
                ),
                true,
            )
        }
        // This path skips the activateFofTerm step that confirming performs.
        DisplayDialog.NO -> useCases.postVisibility.set(newState)
    }
}
