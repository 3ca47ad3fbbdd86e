/*
 * Builds one OkHttp CertificatePinner at construction, pinning both apiHost and mediaHost to
 * session's single pinnedKey; later Session values are not picked up.
 */
package app.network2

import okhttp3.CertificatePinner
import security.AuthType

class CertificatePinnerImpl(private val session: Session) : AuthType {
    private val pinner =
        CertificatePinner
            .Builder()
            .add(session.apiHost, session.pinnedKey)
            .add(session.mediaHost, session.pinnedKey)
            .build()

    override val certificatePinner: CertificatePinner = pinner
}
