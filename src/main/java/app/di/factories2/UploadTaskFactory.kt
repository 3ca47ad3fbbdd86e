/*
 * Builds a SettingsHolder whose only dependency, the app.sync2 SyncSource, is resolved with the
 * definition parameters passed to this Koin definition.
 */
package app.di.factories2

import app.koin.resolve
import app.music4.SettingsHolder
import app.sync2.SyncSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

public class UploadTaskFactory : (Scope, DefinitionParameters) -> SettingsHolder {
  override fun invoke(scope: Scope, params: DefinitionParameters): SettingsHolder =
    SettingsHolder(scope.resolve<SyncSource>(params))
}
