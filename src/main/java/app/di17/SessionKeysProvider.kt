package app.di17

import app.flags.StringListProvider
import app.network2.Session

internal class SessionKeysProvider(val session: Session) : StringListProvider {
    /**
     * Reads the API host and then the media host from the session on every call.
     */
    override fun getItems(): List<String> {
        return listOf(session.apiHost, session.mediaHost)
    }
}
