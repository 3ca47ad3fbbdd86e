package app.tracing

import java.util.concurrent.atomic.AtomicBoolean
import app.sdk.i_2

object TracingBootstrap {

    /**
     * Read on each use by the registered factory and TracerConfigFactory, so later reassignments
     * take effect.
     */
    var tracer: i_2 = sb0.d_2()

    val contextHolder = yd0.a_2()
    val initialized = AtomicBoolean(false)

    init {
        // Registers a factory that refreshes the core's context, if any, before building the instance
        de0.b_2.y {
            val logger = ja0.b_2.b
            (tracer as? sb0.a_2)?.j()
            js.c_2(logger)
        }
    }
}
