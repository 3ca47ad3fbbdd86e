package app.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Runs [block] on this dispatcher and returns its result. */
suspend fun <T> CoroutineDispatcher.runOn(block: suspend CoroutineScope.() -> T): T = withContext(this, block)
