package app.design.bottombar

import g1.l1_2

/**
 * state uses a star projection, so callers cannot rely on its type argument.
 */
interface TabStateHolder {
    val state: l1_2<*>
    fun dispose()
}
