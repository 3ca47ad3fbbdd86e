/*
 * Builds a new GetOpenMusicUrlUseCase per lookup from two scope dependencies whose types come from
 * its constructor.
 */
package app.store

import app.music3.GetOpenMusicUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreSaveFactory : (Scope, ParametersHolder) -> GetOpenMusicUrlUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): GetOpenMusicUrlUseCase = 
        GetOpenMusicUrlUseCase(scope.get(), scope.get())
}
