/*
 * Base receiver with a shared registered flag that starts false and can be set atomically.
 */
package app.receiver

import android.content.BroadcastReceiver
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class BaseBroadcastReceiver : BroadcastReceiver () {
    val registered = AtomicBoolean(false)
}
