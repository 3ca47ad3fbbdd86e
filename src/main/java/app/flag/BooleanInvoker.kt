/*
 * Wraps a fixed Boolean as a () -> Boolean that always returns it.
 */
package app.flag

class BooleanInvoker(val value: Boolean) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return this.value
    }
}
