package app.injection2

import a1.n0_2
import dm0.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.r0_2

val dispatcherModule =
    h_2.J {
        val rootScope = ro0.a_2.c
        // single DispatcherProvider
        val dispatcherProviderFactory =
            gb0.k_2.c(
                ko0.a_2(rootScope, DispatcherProvider::class, null, { DispatcherProviderImpl() }, 1),
                this,
            )
        // queue the singleton for eager creation when the module asks for it
        if (this.a) {
            this.c.add(dispatcherProviderFactory)
        }
        // Created once while the module is defined, so every CoroutineScope built by the factory below
        // shares this one value.
        val scope = c1.v_2.e()
        // factory: every request builds a new scope around the shared job
        n0_2.c(
            ko0.a_2(rootScope, CoroutineScope::class, null, { hh0.a_2.c(r0_2.b.h(scope)) }, 2),
            this,
        )
    }
