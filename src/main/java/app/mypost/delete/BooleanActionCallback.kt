/*
 * Adapts a no-argument action into a Boolean callback that ignores the Boolean it receives.
 */
package app.mypost.delete

class BooleanActionCallback(private val onBoolean: () -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        onBoolean()
    }
}
