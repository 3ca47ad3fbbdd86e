/*
 * Describes where a processed image goes: a bare file name, a concrete File, or a cached name,
 * extension code and upload subfolder. Each kind overrides toString to print a short label.
 */
package photo.pipeline

import app.labels.FileExtensions
import app.labels.UploadFolder

import java.io.File

/**
 * Being sealed, a `when` over a Destination must handle all three kinds.
 */
sealed interface Destination {
    data class NamedFileDestination(val fileName: String) : Destination {
        override fun toString(): String = "FileNamed(fileName=$fileName)"
    }

    data class FileDestination(val file: File) : Destination {
        override fun toString(): String = "File(file=$file)"
    }

    data class CachedFileDestination(
        val name: String,
        val extension: Int,
        val subDir: UploadFolder,
    ) : Destination {
        // The extension is kept as an int code and printed by its name
        override fun toString(): String =
            "FileCached(name=$name, extension=${FileExtensions.nameOf(extension)}, subDir=$subDir)"
    }
}
