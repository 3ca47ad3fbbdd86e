package app.friends.ui

import v0.c_2
import v0.d0_2

/**
 * Every item gets the same key, key widened to Long, whatever d0_2 is passed.
 */
class ItemByPosition(val key: Int) : Function1<d0_2, c_2> {
    override fun invoke(p1: d0_2): c_2 {
        return c_2(key.toLong())
    }
}
