package settings.contract

/**
 * Adapts a `() -> Unit` callback to a `(Unit) -> Unit` one.
 */
@JvmInline
internal value class VoidCallbackAdapter(
    private val callback: () -> Unit
) : Function1<Unit, Unit> {

    /**
     * The Unit argument is ignored and the wrapped callback runs once per call.
     */
    override fun invoke(p1: Unit) {
        callback()
    }
}
