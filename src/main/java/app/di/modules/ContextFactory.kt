package app.di.modules

import android.content.Context
import loader.MemoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition that creates the MemoryRepository from the application context.
 */
val ContextFactory: (
    Scope.(parametersHolder: ParametersHolder) -> MemoryRepository
) = {
    MemoryRepository(
        context = get(clazz = Context::class),
    )
}
