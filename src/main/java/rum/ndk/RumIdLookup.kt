package rum.ndk

import app.json.Comments

class RumIdLookup(
    private val attributes: Comments
) : Function1<String, String> {

    override fun invoke(property: String): String {
        // Reads the string id nested under the given property name.
        return attributes.getAsJsonObject(property).getAsJsonPrimitive("id").asString
    }
}
