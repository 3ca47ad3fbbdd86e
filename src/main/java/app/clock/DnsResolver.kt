/*
 * Resolves a host name to one address, throwing UnknownHostException when resolution fails.
 */
package app.clock

import java.net.InetAddress
import java.net.UnknownHostException

interface DnsResolver {
    @Throws(UnknownHostException::class)
    fun resolve(host: String): InetAddress
}
