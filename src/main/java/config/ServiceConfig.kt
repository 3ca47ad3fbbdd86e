package config

import network.NetworkService
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * One connection pool and one dispatcher for every client the app builds, so they share
 * connections and threads; [close] releases both.
 */
class ServiceConfig : NetworkService {
    private val connectionPool = ConnectionPool()
    private val dispatcher = Dispatcher()

    override fun configure(builder: OkHttpClient.Builder) {
        builder.connectionPool(connectionPool).dispatcher(dispatcher)
    }

    override fun close() {
        dispatcher.executorService.shutdown()
        connectionPool.evictAll()
    }
}
