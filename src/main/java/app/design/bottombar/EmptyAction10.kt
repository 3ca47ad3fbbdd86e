/*
 * Holds a file-private function object whose invoke takes no arguments and does nothing.
 */
package app.design.bottombar

private val EmptyAction10 = object : () -> Unit {
    override fun invoke() {}
}
