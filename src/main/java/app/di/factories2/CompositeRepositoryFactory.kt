/*
 * Builds a UserPostsCellMapper for Koin. The StringProvider is resolved with the caller's
 * definition parameters and the DayCounter is fetched from the scope without them.
 * RegionIconMapper is referenced directly instead of being looked up in the scope.
 */
package app.di.factories2

import app.common.StringProvider
import app.feed2.UserPostsCellMapper
import app.fof.dates.DayCounter
import app.koin.resolve
import app.mapper3.RegionIconMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

public class CompositeRepositoryFactory : (Scope, DefinitionParameters) -> UserPostsCellMapper {
  override fun invoke(scope: Scope, params: DefinitionParameters): UserPostsCellMapper =
    UserPostsCellMapper(
      resources = scope.resolve<StringProvider>(params),
      regionIconMapper = RegionIconMapper,
      dateHelper = scope.get<DayCounter>(),
    )
}
