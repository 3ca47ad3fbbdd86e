package app.friends.ui

import v0.b0_2

/**
 * Runs content with flags 0 unless the 0x51 check on changed allows skipping.
 */
class ItemWithContent(val content: (g1.j_2, Int) -> Unit) : Function3<b0_2, g1.j_2, Int, Unit> {
    override fun invoke(scope: b0_2, composer: g1.j_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.y()
        } else {
            content(composer, 0)
        }
    }
}
