package app.injection2

import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val dispatcherModule =
    module {
        // single DispatcherProvider
        val dispatcherProviderFactory =
            single<DispatcherProvider> { DispatcherProviderImpl() }
        // Created once while the module is defined, so every CoroutineScope built by the factory below
        // shares this one value as its parent job.
        val scope = SupervisorJob()
        // factory: every request builds a new scope with its own child job of the shared job
        factory<CoroutineScope> { CoroutineScope(Dispatchers.Default.plus(SupervisorJob(scope))) }
    }
