/*
 * Returns each constructor-given Retrofit unchanged from its property; positional callers must
 * pass them in main, io, default order.
 */
package app.network2

import retrofit2.Retrofit as a0_2

class DispatcherHolderImpl(
    private val mainDispatcher: a0_2,
    private val ioDispatcher: a0_2,
    private val defaultDispatcher: a0_2,
) : DispatcherHolder {
    override val io: a0_2 get() = ioDispatcher
    override val default: a0_2 get() = defaultDispatcher
    override val main: a0_2 get() = mainDispatcher
}
