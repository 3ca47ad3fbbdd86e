/*
 * Turns broadcast delivery into a cold flow. Collecting registers a receiver, each received intent
 * is pushed into the flow, and cancelling the collection unregisters the receiver.
 */
package app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The broadcasts matching [filter], received while the flow is collected.
 */
fun Context.broadcastFlow(filter: IntentFilter): Flow<Intent> = callbackFlow {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // trySend does not suspend, which onReceive cannot do; a value the channel refuses is
            // dropped.
            trySend(intent)
        }
    }
    ContextCompat.registerReceiver(this@broadcastFlow, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    // Keeps the flow open until the collector cancels, then unregisters the receiver.
    awaitClose { unregisterReceiver(receiver) }
}
