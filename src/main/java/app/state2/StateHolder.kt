/*
 * Holds a list of untyped items in a MutableStateFlow that starts empty.
 */
package app.state2

import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder() {
    val state = MutableStateFlow<List<Any>>(emptyList())
}
