/*
 * Holds a file-private (Boolean) -> Unit object whose invoke ignores its argument and does
 * nothing.
 */
package app.design.bottombar

private val NoOpBooleanAction = object : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
