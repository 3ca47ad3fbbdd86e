/*
 * Supplies Session's hosts, base URLs, pinned key and websocket URLs from readString calls,
 * repeated on every property access rather than cached; clear has nothing to reset.
 */
package app.network2

import strings.readString

class ApiEndpoints : Session {
    override fun clear() { }

    override val apiHost: String
        get() = readString(-259343338)

    /**
     * Joins a prefix, apiHost and a suffix, so apiHost's value carries into this URL.
     */
    override val apiBaseUrl: String
        get() = readString(-77568754666) + apiHost + readString(-116223460330)

    override val mediaHost: String
        get() = readString(-141993264106)

    override val mediaBaseUrl: String
        get() = readString(-215007708138) + mediaHost + readString(-253662413802)

    override val mediaBaseUrlWithSlash: String
        get() = readString(-279432217578) + mediaHost + "/"

    init {
        // The result is discarded; the call runs once per instance.
        readString(-318086923242)
    }

    override val pinnedKey: String
        get() = readString(-429756072938)

    override val wsHost: String
        get() = readString(-653094372330)

    override val wsBaseUrl: String
        get() = readString(-687454110698)

    override val wsUrl: String
        get() {
            val suffix = readString(-842072933354)
            return readString(-910792410090) + suffix
        }
}
