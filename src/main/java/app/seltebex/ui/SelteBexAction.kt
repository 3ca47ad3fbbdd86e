/*
 * Callback for a hidden-user item that rebuilds a BasicUser from the item's id, names and photo,
 * turning a null photo URL into an empty string, and passes it through c_2.u to onResult.
 */
package app.seltebex.ui

import androidx.navigation.fragment.c_2
import app.entities.BasicUser
import seltebex.HiddenUserItemViewState
import app.ui.model.BasicUserUi

internal class SelteBexAction(
    private val model: HiddenUserItemViewState,
    private val onResult: (BasicUserUi) -> Unit,
) : () -> Unit {

    override operator fun invoke() = onResult(
        c_2.u(BasicUser(
            uid = model.userId,
            userName = model.userName,
            name = model.fullName,
            photoUrl = model.avatarInfo.photoUrl.orEmpty(),
        )),
    )
}
