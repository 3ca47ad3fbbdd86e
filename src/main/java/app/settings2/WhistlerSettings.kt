/*
 * Holds an optional list of friend strings. Under data-class equality, null differs from an empty
 * list.
 */
package app.settings2

data class WhistlerSettings(val friends: List<String>?)
