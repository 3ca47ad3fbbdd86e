/*
 * Holds the SDK core, an install flag, and the default uncaught-exception handler present at
 * construction.
 */
package app.sdk.crash

import app.sdk.SdkCore
import java.util.concurrent.atomic.AtomicBoolean

internal class CrashReporter(
    val sdkCore: SdkCore
) {
    val handlerInstalled = AtomicBoolean(false)
    var defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()
}
