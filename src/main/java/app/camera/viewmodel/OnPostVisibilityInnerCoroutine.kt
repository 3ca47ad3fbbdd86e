/*
 * Calls activateFofTerm.activate with false and, on success, saves the audience; on failure,
 * Generic errors go to displayError and Missing errors show a change-audience snack.
 */
package app.camera.viewmodel

import analytics4.ScreenName
import app.entities.Audience
import picture.PostError
import com.evraro.ft.R

internal suspend fun CameraViewModel.onPostVisibilityInner(post: Audience) {
    useCases.myPost.activateFofTerm.activate(
        false,
        ScreenName.CameraSendEvraro,
    ).onSuccess {
        // Reached only on success, so set is skipped whenever activation fails.
        useCases.postVisibility.set(post)
    }.onFailure { error ->
        when (error) {
            is PostError.Generic -> feedbackManager.displayError(error.cause)
            is PostError.Missing -> feedbackManager.showSnackWithAction(
                resources[R.string.change_audience_error_too_much]
            )
        }
    }
}
