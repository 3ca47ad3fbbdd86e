package app.seltebex.ui

import app.entities.BasicUser
import seltebex.HiddenUserItemViewState
import app.ui.model.BasicUserUi

internal class SelteBexAction(
    private val model: HiddenUserItemViewState,
    private val onResult: (BasicUserUi) -> Unit,
) : () -> Unit {

    /**
     * A missing avatar URL becomes an empty string. The user is converted to BasicUserUi before
     * onResult receives it.
     */
    override operator fun invoke() = onResult(
        BasicUser(
            userId = model.userId,
            userName = model.userName,
            fullName = model.fullName,
            profilePicture = model.avatarInfo.url.orEmpty(),
        ).toBasicUserUi(),
    )
}
