package fileutils

import java.io.File
import java.io.IOException

/** Whether the file exists; false when the system refuses to tell. */
fun File.isExisting(): Boolean = try {
    exists()
} catch (e: SecurityException) {
    false
}

/** Whether the file can be read; false when the system refuses to tell. */
fun File.isReadable(): Boolean = try {
    canRead()
} catch (e: SecurityException) {
    false
}

/** The file's text, or null when it cannot be read. */
fun File.readTextOrNull(): String? = try {
    readText()
} catch (e: IOException) {
    null
} catch (e: SecurityException) {
    null
}

/** The file's lines, or null when it cannot be read. */
fun File.readLinesOrNull(): List<String>? = try {
    readLines()
} catch (e: IOException) {
    null
} catch (e: SecurityException) {
    null
}
