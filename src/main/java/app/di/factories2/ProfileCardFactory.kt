/*
 * Builds a SectionPair for Koin. createResources gets a StringProvider resolved with the
 * definition parameters, and createSettings gets a ReportOptionsProvider fetched from the scope
 * without them.
 */
package app.di.factories2

import app.common.StringProvider
import app.koin.resolve
import app.report.ReportOptionsProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import wrapper.lambda.SectionPair

class ProfileCardFactory : (Scope, DefinitionParameters) -> SectionPair {
  override fun invoke(scope: Scope, params: DefinitionParameters): SectionPair =
    SectionPair(
      createResources = scope.resolve<StringProvider>(params),
      createSettings = scope.get<ReportOptionsProvider>(),
    )
}
