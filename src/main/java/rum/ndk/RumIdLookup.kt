/*
 * Returns the string "id" of the named child object inside attributes, and can be called as a
 * function.
 */
package rum.ndk

import com.google.gson.JsonObject

class RumIdLookup(
    private val attributes: JsonObject
) : Function1<String, String> {

    override fun invoke(property: String): String {
        return attributes.getAsJsonObject(property).getAsJsonPrimitive("id").asString
    }
}
