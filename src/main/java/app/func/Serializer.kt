package app.func

import org.json.JSONException

fun interface Serializer<T> {
    /**
     * Exposes JSONException as a checked exception to Java callers, who must handle it.
     */
    @Throws(JSONException::class)
    fun serialize(t: T): String
}
