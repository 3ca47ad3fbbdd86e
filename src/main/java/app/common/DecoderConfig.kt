package app.common

import android.os.Build

/** What image decoding and encoding depend on: the device's Android version. */
class DecoderConfig(val sdkVersion: Int = Build.VERSION.SDK_INT)
