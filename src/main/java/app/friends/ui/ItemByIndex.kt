package app.friends.ui

import v0.c_2
import v0.d0_2

/**
 * Whatever d0_2 is passed, this returns key as a Long.
 */
class ItemByIndex(val key: Int) : Function1<d0_2, c_2> {
    override fun invoke(p1: d0_2): c_2 {
        return c_2(key.toLong())
    }
}
