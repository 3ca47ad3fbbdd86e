package app.func

import org.json.JSONException

fun interface Serializer<T> {
    /**
     * Exposes JSONException as a checked exception to Java callers, who must handle it. Null when
     * there is nothing to send.
     */
    @Throws(JSONException::class)
    fun serialize(t: T): String?
}
