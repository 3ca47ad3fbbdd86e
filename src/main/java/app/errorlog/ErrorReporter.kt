/*
 * Builds an ErrorResult from an error's code, message, cause and context. Callers without a level
 * or extra use ErrorReporterDefaults.createDefault, which passes all its arguments to createResult
 * in the same order and adds null for both.
 */
package app.errorlog

import errorresult.ErrorResult
import errordetails.ErrorExtra
import errordetails.ErrorLevel
import errordetails.ErrorMetadata

interface ErrorReporter {
    /**
     * createDefault passes arguments by position, so swapping same-typed parameters here, such as
     * the three Booleans, would still compile.
     */
    fun createResult(
        code: Int,
        message: String,
        throwable: Throwable?,
        extras: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long,
        tag: String,
        metadata: ErrorMetadata,
        isFatal: Boolean,
        threadName: String?,
        isHandled: Boolean,
        isSilent: Boolean,
        level: ErrorLevel?,
        extra: ErrorExtra?,
    ): ErrorResult
    object ErrorReporterDefaults {
        @JvmStatic
        fun createDefault(
            errorReporter: ErrorReporter,
            code: Int,
            message: String,
            throwable: Throwable?,
            extras: Map<String, Any>,
            tags: Set<String>,
            timestamp: Long,
            tag: String,
            metadata: ErrorMetadata,
            isFatal: Boolean,
            threadName: String?,
            isHandled: Boolean,
            isSilent: Boolean,
        ): ErrorResult {
            // extras goes from Map<String, Any> to Map<String, Any?> here, which Kotlin's
            // covariant read-only Map permits.
            return errorReporter.createResult(
                code,
                message,
                throwable,
                extras,
                tags,
                timestamp,
                tag,
                metadata,
                isFatal,
                threadName,
                isHandled,
                isSilent,
                null,
                null
            )
        }
    }
}
