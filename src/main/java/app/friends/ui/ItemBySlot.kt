package app.friends.ui

import v0.c_2
import v0.d0_2

/**
 * The item argument is ignored; the key is always the constructor's key as a Long.
 */
class ItemBySlot(val key: Int) : Function1<d0_2, c_2> {
    override fun invoke(item: d0_2): c_2 {
        return c_2(key.toLong())
    }
}
