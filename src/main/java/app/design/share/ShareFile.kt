package app.design.share

import java.io.File
import androidx.core.net.toFile

/**
 * A FromFile gives its own file; a FromUri is turned into a File.
 */
fun ShareSource.toFile(): File = when (this) {
    is ShareSource.FromFile -> file
    is ShareSource.FromUri -> uri.toFile()
}
