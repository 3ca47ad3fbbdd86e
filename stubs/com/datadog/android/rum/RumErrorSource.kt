// Stand-in for Datadog 1.x's RumErrorSource (the source the app reports).
package com.datadog.android.rum

enum class RumErrorSource {
    SOURCE,
}
