package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KType

/**
 * Starts coroutines for code that is not itself a coroutine; without a scope the work belongs to
 * the whole process.
 */
object CoroutineHelper {

    @OptIn(DelicateCoroutinesApi::class)
    fun launch(
        scope: CoroutineScope = GlobalScope,
        coroutineDispatcher: CoroutineContext = EmptyCoroutineContext,
        coroutineBlock: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(coroutineDispatcher, block = coroutineBlock)

    /** Blocks the calling thread until [block] is done. */
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)

    fun serializer(module: SerializersModule, type: KType): KSerializer<Any?> = module.serializer(type)
}
