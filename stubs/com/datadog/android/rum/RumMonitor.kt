// Stand-in for Datadog 1.x's RumMonitor: there is no Datadog intake, so errors go to the platform
// log under the tag "RUM".
package com.datadog.android.rum

import android.util.Log

class RumMonitor internal constructor() {
    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
        Log.e("RUM", "$source: $message $attributes", throwable)
    }
}
