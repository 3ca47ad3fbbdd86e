/*
 * Holds one Visibility value; DEFAULT is PRIVATE, exposed as a static field, and toString prints
 * the AlreBexEntity name.
 */
package app.settings2

data class AlreBex(val visibility: Visibility) {
    override fun toString(): String = "AlreBexEntity(visibility=$visibility)"

    companion object {
        @JvmField
        val DEFAULT: AlreBex = AlreBex(Visibility.PRIVATE)
    }
}
