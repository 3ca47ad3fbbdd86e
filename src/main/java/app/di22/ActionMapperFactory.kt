package app.di22

import app.container.InstanceScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import presentation.actions.ActionDelegate
import presentation.actions.ActionMapper

internal class ActionMapperFactory : (InstanceScope, DefinitionParameters) -> ActionMapper {
    /**
     * Wraps the ActionDelegate resolved from the scope by class. The cast throws if another type
     * comes back.
     */
    override fun invoke(p1: InstanceScope, p2: DefinitionParameters): ActionMapper {
        return ActionMapper(
            actionDelegate = p1.resolve(
                qualifier = null,
                clazz = ActionDelegate::class,
                parameters = null,
            ) as ActionDelegate
        )
    }
}
