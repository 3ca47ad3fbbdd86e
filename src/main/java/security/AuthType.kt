package security

import okhttp3.CertificatePinner

/** The certificate pins the app's HTTP clients check on the server's hosts. */
interface AuthType {
    val certificatePinner: CertificatePinner
}
