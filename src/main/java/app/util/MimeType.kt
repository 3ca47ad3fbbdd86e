package app.util

import android.webkit.MimeTypeMap
import java.io.File

/** The MIME type of [file] by its extension, or null when the extension is unknown. */
fun getMimeType(file: File): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
