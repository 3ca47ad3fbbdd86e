package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs block in a child scope and returns once it and everything it launched are done (coroutineScope). */
suspend fun <R> mutate(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
