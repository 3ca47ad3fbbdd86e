/*
 * Function object that returns a fresh SelectedItemMapper on each call, ignoring the scope and
 * parameters.
 */
package app.di.profile2

import app.mapping.SelectedItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ProfileFactoryDefinition : (Scope, ParametersHolder) -> SelectedItemMapper {
    override fun invoke(factory: Scope, it: ParametersHolder): SelectedItemMapper {
        return SelectedItemMapper()
    }
}
