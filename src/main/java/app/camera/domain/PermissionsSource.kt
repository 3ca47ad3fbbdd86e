/*
 * Wraps a PermissionManager in a class with no members of its own.
 */
package app.camera.domain

import app.permissions.PermissionManager

class PermissionsSource(private val permissions: PermissionManager)
