/*
 * Keeps a string provider and the user session together.
 */
package app.session

import app.common.StringProvider
import user.session.UserSession

class SessionHolder(
    val config: StringProvider,
    val tokens: UserSession
)
