package app.injection2

import kotlinx.coroutines.internal.m_2
import kotlinx.coroutines.r0_2
import kotlinx.coroutines.scheduling.b_2
import kotlinx.coroutines.t1_2

/**
 * Each getter reads a shared object on every access; no state is kept per instance.
 */
class DispatcherProviderImpl : DispatcherProvider {

    override val main: t1_2
        get() = m_2.a
    override val default: b_2
        get() = r0_2.b
    override val io: b_2
        get() = r0_2.b
    override val unconfined: b_2
        get() = r0_2.b
}
