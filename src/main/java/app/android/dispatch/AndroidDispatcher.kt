package app.android.dispatch

import kotlinx.coroutines.m0_2
import kotlinx.coroutines.t0_2
import kotlinx.coroutines.t1_2

abstract class AndroidDispatcher : t1_2(), m0_2 {
    override fun g(
        timeMillis: Long,
        block: Runnable,
        context: mm0.f_2,
    ): t0_2 {
        // Explicitly selects m0_2's implementation of g over the one inherited from t1_2.
        return super<m0_2>.g(timeMillis, block, context)
    }
}
