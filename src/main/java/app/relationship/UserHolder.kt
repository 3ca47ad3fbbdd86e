/*
 * Wraps a single UserSource, exposed as the read-only property user.
 */
package app.relationship

import app.user.UserSource

internal class UserHolder(val user: UserSource)
