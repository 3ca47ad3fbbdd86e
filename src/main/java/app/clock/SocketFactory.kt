/*
 * Builds UDP sockets and packets: an empty packet over a receive buffer, or a data packet
 * addressed to a host; socket creation may throw SocketException.
 */
package app.clock

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

interface SocketFactory {
    @Throws(SocketException::class)
    fun createSocket(): DatagramSocket
    fun createPacket(buf: ByteArray): DatagramPacket
    fun createAddressedPacket(data: ByteArray, host: InetAddress): DatagramPacket
}
