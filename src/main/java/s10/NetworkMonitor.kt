package s10

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether the device is online, so that a request may be sent now.
 */
class NetworkMonitor(private val context: Context) {

    class Relation(val isAllowed: Boolean)

    /** The connection state when collected. */
    fun observeRelation(): Flow<Relation> = flow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        emit(Relation(manager.activeNetworkInfo?.isConnected == true))
    }
}
