/*
 * Pairs each edited field's view model with the save button's state.
 */
package editprofile

import app.ui.model.ActionState
import app.ui.model.UsernameViewModel

data class EditMyProfileViewState(
    val fullName: UsernameViewModel,
    val biography: Biography,
    val location: UsernameViewModel,
    val saveButton: ActionState
) {
    /**
     * The biography field also carries a length limit and an optional length indicator.
     */
    data class Biography(
        val maxLength: Int,
        val lengthIndicator: String?,
        val state: UsernameViewModel
    )
}
