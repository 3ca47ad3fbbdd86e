/*
 * Supplies a function object that returns a new DialogQueueImpl, ignoring the scope and parameters
 * it receives.
 */
package app.di.feed

import dialogs.DialogQueue
import dialogs.DialogQueueImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object FeedFactoryDefinition : (Scope, ParametersHolder) -> DialogQueue {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): DialogQueue = DialogQueueImpl()
}
