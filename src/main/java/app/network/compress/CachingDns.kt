/*
 * DNS resolver that caches system lookup results per hostname for 30 minutes; misses, expired
 * entries and empty lists resolve again and overwrite the entry, and a failed lookup stores
 * nothing.
 */
package app.network.compress

import okhttp3.Dns
import java.net.InetAddress
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.nanoseconds

internal class CachingDns : Dns {
  private val delegate: Dns = Dns.SYSTEM
  private val ttl: Duration = CACHE_TTL
  private val cache: MutableMap<String, ResolvedHost> = mutableMapOf()

  override fun lookup(hostname: String): List<InetAddress> {
    synchronized(cache) {
      val resolved: ResolvedHost? = cache[hostname]
      if (resolved != null) {
        // Uses the monotonic nanoTime, so an entry stored 31 minutes ago fails this check and is
        // looked up again.
        if ((System.nanoTime() - resolved.resolvedAtNanos).nanoseconds < ttl) {
          if (resolved.addresses.isNotEmpty()) {
            resolved.addresses.rotate()
            // rotate() acts on the cached list itself; callers get a copy of it, never the cached
            // list.
            return ArrayList(resolved.addresses)
          }
        }
      }
    }

    // The lock is released here, so two concurrent misses for one host may both resolve, and the
    // last write wins.
    val result: List<InetAddress> = delegate.lookup(
      hostname,
    )
    synchronized(cache) {
      cache[hostname] = ResolvedHost(
        hostname = hostname,
        addresses = result.toMutableList(),
      )
    }
    return result
  }

  data class ResolvedHost(
    val hostname: String,
    val addresses: MutableList<InetAddress>,
  ) {
    val resolvedAtNanos: Long = System.nanoTime()
  }

  private companion object {
    val CACHE_TTL: Duration = 30.minutes
  }
}
