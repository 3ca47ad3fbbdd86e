package app.design.share

import java.io.File
import androidx.core.net.toFile

/**
 * A FileSource gives its own file; a UriSource is turned into a File.
 */
fun ShareSource.toFile(): File = when (this) {
    is ShareSource.FileSource -> file
    is ShareSource.UriSource -> uri.toFile()
}
