/*
 * Holds an Android Context together with a DeviceId exposed as settings.
 */
package app.deps

import android.content.Context
import app.entities.DeviceId

class AppDependencies(
    val context: Context,
    val settings: DeviceId
)
