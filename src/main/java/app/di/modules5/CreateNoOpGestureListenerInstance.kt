/*
 * Koin factory that returns a fresh NoOpGestureListener; scope and parameters are unused, and the
 * single registration in appModule caches the instance.
 */
package app.di.modules5

import app.events2.NoOpGestureListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreateNoOpGestureListenerInstance : (Scope, ParametersHolder) -> NoOpGestureListener {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoOpGestureListener {
        val result = NoOpGestureListener()
        return result
    }
}
