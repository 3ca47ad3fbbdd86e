package network

import config.ClientConfig

/** The app's shared HTTP resources, which every client starts from; closed when Koin stops. */
interface NetworkService : ClientConfig {
    fun close()
}
