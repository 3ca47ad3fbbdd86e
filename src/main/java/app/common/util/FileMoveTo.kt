package app.common.util

import app.error.ClientError
import java.io.File

/**
 * Moves this file to target, replacing it; gives target, or the failure as a ClientError.
 */
fun File.moveTo(target: File): Result<ClientError, File> = try {
    if (!renameTo(target)) {
        copyTo(target, overwrite = true)
        delete()
    }
    Success(target)
} catch (e: Exception) {
    Failure(ClientError.UnexpectedError(e))
}
