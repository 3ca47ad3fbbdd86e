package app.injection2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Implementations supply these four; callers depend on this interface, not on fixed objects.
 */
interface DispatcherProvider {
    val main: MainCoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val unconfined: CoroutineDispatcher

    fun main(): MainCoroutineDispatcher = main

    fun default(): CoroutineDispatcher = default

    fun io(): CoroutineDispatcher = io

    /** For work off the main thread that is not blocking I/O. */
    fun background(): CoroutineDispatcher = default
}
