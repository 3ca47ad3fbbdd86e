package app.permissions.model

/**
 * Rules that define when a rationale dialog should be displayed in response to a user decline of
 * a permission request.
 *
 * Defaults to [androidDoesNotDisplayNativeDialog] = true, [userRefusePermission] = true.
 *
 * @property androidDoesNotDisplayNativeDialog whether a rationale must be displayed when the system
 * does not show one
 * @property userRefusePermission whether a rationale must be displayed when the user refuses a
 * permission
 */

data class DisplayRationaleWhen(
    val androidDoesNotDisplayNativeDialog: Boolean = true,
    val userRefusePermission: Boolean = true,
)
