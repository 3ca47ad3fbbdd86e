/*
 * Builds a ReportOptionsProvider for Koin from a Scope and definition parameters, passing the
 * parameters only to the resolve call that supplies its StringProvider.
 */
package app.di.factories2

import app.common.StringProvider
import app.koin.resolve
import app.report.ReportOptionsProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class ClientFactory : (Scope, DefinitionParameters) -> ReportOptionsProvider {
  override fun invoke(scope: Scope, params: DefinitionParameters): ReportOptionsProvider =
    ReportOptionsProvider(
      resources = scope.resolve<StringProvider>(params),
    )
}
