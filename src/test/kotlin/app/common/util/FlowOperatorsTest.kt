/*
 * Checks the flow helpers on one-shot flows: the zipping and combining operators pair first values
 * into tuples, the state helpers expose their starting value at once, and withTimeout returns the
 * fallback's result when the block runs past the limit.
 */
package app.common.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowOperatorsTest {

    @Test
    fun combinesLatestValues() = runTest {
        assertEquals(Pair(1, "a"), zipTwo(flowOf(1), flowOf("a")).first())
        assertEquals(Triple(1, "a", true), flowOf(1).zip3(flowOf("a"), flowOf(true)).first())
        assertEquals(Tuple4(1, 2, 3, 4), combineFlowsOf4(flowOf(1), flowOf(2), flowOf(3), flowOf(4)).first())
    }

    @Test
    fun stateFlowsStartFromTheInitialValue() = runTest {
        val source = MutableStateFlow(1)
        val mapped = source.mapStateIn(backgroundScope) { it * 10 }
        assertEquals(10, mapped.value)
        val state = flowOf(5).stateInWhileSubscribed(backgroundScope, 0)
        // The value is read before any subscriber starts collecting, so it is the initial 0, not
        // 5.
        assertEquals(0, state.value)
        assertEquals(listOf(1), flowOf(1).onEvent { }.toList())
    }

    @Test
    fun withTimeoutFallsBack() = runTest {
        assertEquals("late", withTimeout(10, { "late" }) { kotlinx.coroutines.delay(1_000); "done" })
        assertEquals("done", withTimeout(1_000, { "late" }) { "done" })
    }
}
