package app.injection2

import kotlinx.coroutines.scheduling.b_2
import kotlinx.coroutines.t1_2

/**
 * Implementations supply these four; callers depend on this interface, not on fixed objects.
 */
interface DispatcherProvider {
    val main: t1_2
    val default: b_2
    val io: b_2
    val unconfined: b_2
}
