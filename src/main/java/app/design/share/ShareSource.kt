/*
 * Describes what to share, either a Uri or a File, with an optional replacement name exposed as
 * name.
 */
package app.design.share

import android.net.Uri
import java.io.File

sealed interface ShareSource {
    val name: String?

    data class FromUri(val uri: Uri, val renamedTo: String?) : ShareSource {
        override val name = renamedTo
    }

    data class FromFile(val file: File, val renamedTo: String?) : ShareSource {
        override val name = renamedTo
    }
}
