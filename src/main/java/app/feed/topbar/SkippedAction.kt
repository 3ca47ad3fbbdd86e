/*
 * Callback singleton that does nothing when invoked, filling a required action slot.
 */
package app.feed.topbar

internal object SkippedAction : Function0<Unit> {
    override fun invoke() {}
}
