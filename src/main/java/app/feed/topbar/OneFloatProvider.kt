/*
 * Supplies a constant 1f wherever a Float-producing function is expected.
 */
package app.feed.topbar

internal object OneFloatProvider : Function0<Float> {
    override fun invoke(): Float = 1f
}
