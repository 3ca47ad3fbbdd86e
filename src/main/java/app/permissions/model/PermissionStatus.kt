package app.permissions.model

/**
 * A model representing a permission and whether it is accepted by the user.
 * @param permission The permission string.
 * @param accepted True if the user has accepted the permission, false otherwise.
 */

data class PermissionStatus(
    val permission: String,
    val accepted: Boolean
)
