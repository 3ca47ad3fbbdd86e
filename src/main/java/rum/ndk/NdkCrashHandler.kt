/*
 * Single-method contract for handling a crash event map with an SdkCore and a RumWriter; it can be
 * written as a lambda.
 */
package rum.ndk

import app.sdk.SdkCore
import app.writer.RumWriter

fun interface NdkCrashHandler {
    fun handleCrash(
        event: Map<*, *>,
        sdkCore: SdkCore,
        rumWriter: RumWriter<Any>,
    )
}
