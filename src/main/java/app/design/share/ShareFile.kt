package app.design.share

import com.google.android.gms.internal.firebase_auth_api.t4_2
import java.io.File

/**
 * A FileSource gives its own file; a UriSource is turned into a File.
 */
fun ShareSource.toFile(): File = when (this) {
    is ShareSource.FileSource -> file
    is ShareSource.UriSource -> t4_2.w(uri)
}
