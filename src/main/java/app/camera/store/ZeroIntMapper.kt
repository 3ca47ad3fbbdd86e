/*
 * Maps any nullable Int, null included, to zero and ignores its input.
 */
package app.camera.store

internal object ZeroIntMapper : Function1<Int?, Int> {

    override fun invoke(p1: Int?): Int {
        return 0
    }
}
