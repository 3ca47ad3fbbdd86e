package flows

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow holding [initial] until a new value is set. */
fun <T> createStateFlow(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
