package app.lifecycle

import android.content.Context
import androidx.datastore.preferences.protobuf.h1_2
import app.sdk.Logger2.Audience.MAINTAINER
import app.sdk.Logger2.Audience.TELEMETRY
import app.sdk.Logger2.Level2.ERROR
import c8.z_2
import java.lang.ref.WeakReference
import l8.c_2
import network.ConnectivityType
import network.NetworkInfoProvider
import sdklogging.sdkLogger

/**
 * Cancels the upload work when the app is started again and triggers the upload work when the app
 * is stopped while on Wi-Fi.
 */
class UploadWorkScheduler(
    private val networkInfoProvider: NetworkInfoProvider,
    context: Context,
) : ActivityLifecycleTracker.ActivityStateListener {

    /**
     * Held weakly so this listener does not keep the context alive; once it is collected, start
     * and stop do nothing.
     */
    private val context: WeakReference<Context> = WeakReference(context)

    override fun onStopped() {
        // Work is only triggered on Wi-Fi; stopping on any other connection type does nothing.
        if (networkInfoProvider.state().type == ConnectivityType.WIFI) {
            val context = context.get()
            // Skipped when the instance cannot be obtained, since isWorkInitialised then returns
            // false.
            if (context != null && isWorkInitialised(context)) {
                h1_2.F(context)
            }
        }
    }

    override fun onPaused() {
        // nothing to do here
    }

    override fun onStarted() {
        val context = context.get()
        if (context != null && isWorkInitialised(context)) {
            try {
                val workManager = z_2.c(context)
                workManager.d.a(c_2(workManager))
            } catch (e: IllegalStateException) {
                sdkLogger.log(
                    ERROR,
                    listOf(MAINTAINER, TELEMETRY),
                    "Error cancelling the UploadWorker",
                    e,
                )
            }
        }
    }

    override fun onResumed() {
        // nothing to do here
    }

    /** Whether the work manager instance can be obtained for [context]. */
    private fun isWorkInitialised(context: Context): Boolean {
        // Any exception means not initialised; the obtained instance is discarded.
        return try {
            z_2.c(context)
            true
        } catch (e: Exception) {
            false
        }
    }
}
