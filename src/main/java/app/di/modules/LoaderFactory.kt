package app.di.modules

import loader.LoaderImpl
import loader.MemoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition that creates the LoaderImpl on top of the MemoryRepository.
 */
val LoaderFactory: (
    Scope.(parametersHolder: ParametersHolder) -> LoaderImpl
) = {
    LoaderImpl(
        repository = get(clazz = MemoryRepository::class),
    )
}
