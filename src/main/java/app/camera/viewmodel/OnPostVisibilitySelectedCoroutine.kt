package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.entities.Audience
import app.mypost.DisplayDialog
import kotlinx.coroutines.launch

private suspend fun CameraViewModel.onPostVisibilitySelected(newState: Audience) {
    val shouldDisplayDialog = useCases.mypost.computeShouldDisplayDialog(newState)

    // YES waits for confirmation in a priority dialog; dismissing changes nothing.
    when (shouldDisplayDialog) {
        DisplayDialog.YES -> {
            dialogs.enqueue(
                uiFactory.changeAudienceDialog(
                    onConfirm = {
                        viewModelScope.launch(dispatchers.io) {
                            // Launched on viewModelScope because onConfirm is not suspend; runs on
                            // dispatchers.io.
                            onPostVisibilityInner(newState)
                        }
                    },
                    onDismiss = {},
                ),
                priority = true,
            )
        }
        // NO sends the audience directly, skipping the activation step.
        DisplayDialog.NO -> useCases.social.sendSocial(newState)
    }
}
