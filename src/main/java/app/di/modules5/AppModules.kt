/*
 * Declares one Koin module of four singletons, each built by a factory class and then widened by
 * an onOptions hook.
 */
package app.di.modules5

import app.events2.FlowEventProvider
import app.events2.NoOpEventTracker
import app.events2.NoOpGestureListener
import app.events2.NoOpHandler
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

// Registers each implementation as a singleton that is also bound to its interface.
val appModule = module {
    // Koin calls the factory on first request and reuses the result, and AddSingleClassToList also
    // binds it to GestureListener.
    single<NoOpGestureListener>(definition = CreateNoOpGestureListenerInstance())
        .onOptions(AddSingleClassToList)
    single<NoOpEventTracker>(definition = CreateNoOpEventTrackerInstance())
        .onOptions(AddSecondSingleClassToList)
    single<NoOpHandler>(definition = CreateNoOpHandlerInstance())
        .onOptions(AddEventHandlerClassToList)
    single<FlowEventProvider>(definition = CreateFlowEventProviderInstance())
        .onOptions(AddEventFlowProviderClassToList)
}
