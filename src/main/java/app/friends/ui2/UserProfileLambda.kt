/*
 * Function object that converts a BasicUser to its UI model with toUiModel, returned as Any.
 */
package app.friends.ui2

import app.entities.BasicUser
import app.ui.model.toUiModel

internal class UserProfileLambda : (BasicUser) -> Any {
    override fun invoke(basicUser: BasicUser): Any = basicUser.toUiModel()
}
