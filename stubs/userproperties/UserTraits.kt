// Stand-in for the product-analytics SDK's user-property update (Amplitude's Identify), under the
// name the app imports it by. Each trait carries its operation: 1 sets a value, 4 appends it to a
// list, 7 removes the trait.
package userproperties

class UserTraits {
    private val operations = mutableListOf<Triple<Int, String, Any>>()

    fun setTrait(operation: Int, key: String, value: Any): UserTraits {
        operations += Triple(operation, key, value)
        return this
    }

    fun applyTo(traits: MutableMap<String, Any?>) {
        operations.forEach { (operation, key, value) ->
            when (operation) {
                7 -> traits.remove(key)
                4 -> traits[key] = ((traits[key] as? List<*>).orEmpty()) + value
                else -> traits[key] = value
            }
        }
    }
}
