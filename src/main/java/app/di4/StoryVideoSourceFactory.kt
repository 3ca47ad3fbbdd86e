/*
 * Creates StoryVideoSource from two dependencies resolved from the scope; the module also binds it
 * as VideoSource through BindVideoSourceOptions.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storyvideo.StoryVideoSource

class StoryVideoSourceFactory : (Scope, ParametersHolder) -> StoryVideoSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoryVideoSource =
        StoryVideoSource(scope.get(), scope.get())
}
