package app.di17

import app.flags.StringListProvider
import app.network2.Session
import com.google.android.gms.internal.firebase_auth_api.q0_2

internal class SessionKeysProvider(val session: Session) : StringListProvider {
    /**
     * Reads the API host and then the media host from the session on every call.
     */
    override fun getItems(): List<String> {
        return q0_2.h0(session.apiHost, session.mediaHost)
    }
}
