package app.reactions.viewmodel

import analytics4.ScreenName
import app.common.util.Failure
import picture.PostError
import com.evraro.ft.R

internal suspend fun ReactionsViewModel.switchAudienceToFof(fof: Boolean) {
    // Closed before the check, so the sheet also goes when fof is false and nothing is activated.
    audienceSheet.value = false
    if (!fof) {
        return
    }
    val result = useCases.activateFofTerm.activate(true, ScreenName.Reactions)
    // A success shows nothing here; only failures reach the user, as snackbars.
    if (result is Failure) {
        when (val error = result.value) {
            is PostError.Generic ->
                snackbarHelper.displayError(error.cause)

            PostError.Missing ->
                snackbarHelper.showSnackWithAction(
                    stringResources.get(R.string.change_audience_error_too_much),
                )
        }
    }
}
