/*
 * Builds a root holder: a companion qualifier, a set, and one d_2 made from that qualifier and the
 * constructor argument, whose a joins the set.
 */
package ro0

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import identifiers.b_2
import y7.u_2
import org.koin.core.scope.Scope

class a_2(
    _koin: u_2
) {
    /**
     * Qualifier for Root scope
     */
    companion object {
        val c = b_2("_root_")
    }

    val a = HashSet<qo0.a_2>()

    val b = d_2(c, _koin).also {
        a.add(it.a)
        ConcurrentHashMap<Any, d_2>().apply {
            put(it.b, it)
        }
    }
}
