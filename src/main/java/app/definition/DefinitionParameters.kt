/*
 * Holds an ordered, nullable list of parameter values and prints them as a bracketed list.
 */
package app.definition

class DefinitionParameters(val _values: List<Any?> = ArrayList()) {
    override fun toString(): String {
        return "DefinitionParameters${this._values.toList()}"
    }
}
