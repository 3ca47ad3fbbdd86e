package app.viewmodel2

import app.injection2.DispatcherProvider
import app.pager2.MemoriesHomeViewModel
import lordaro.LordaRoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import drasarex.DrasaRexMapper

/**
 * Koin definition that ignores its parameters, so DrasaRexMapper, LordaRoUseCase and
 * DispatcherProvider must already be registered.
 */
internal class ViewModelFactory : Function2<Scope, ParametersHolder, MemoriesHomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MemoriesHomeViewModel {
        return MemoriesHomeViewModel(
            videoMemoryState = scope.get<DrasaRexMapper>(),
            lordaRoUseCase = scope.get<LordaRoUseCase>(),
            dispatcherProvider = scope.get<DispatcherProvider>(),
        )
    }
}
