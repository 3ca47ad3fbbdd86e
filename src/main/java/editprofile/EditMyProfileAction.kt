/*
 * Models edit-screen events as a closed set: text edits are data classes carrying the new string,
 * while button presses are payload-free singleton objects.
 */
package editprofile

sealed interface EditMyProfileAction {

    object SaveClicked : EditMyProfileAction

    object DiscardClicked : EditMyProfileAction

    data class BiographyChanged(val biography: String) : EditMyProfileAction

    object ResetClicked : EditMyProfileAction

    data class FullnameChanged(val fullname: String) : EditMyProfileAction

    data class LocationChanged(val location: String) : EditMyProfileAction

    object CancelClicked : EditMyProfileAction

    object ClearClicked : EditMyProfileAction
}
