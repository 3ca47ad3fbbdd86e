/*
 * Koin definition that builds a RegionLocalDataSourceImpl from the Android Context resolved in the
 * given scope and ignores any supplied parameters.
 */
package app.regions.di

import android.content.Context
import app.region2.RegionRepositoryImpl as RegionLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextBoundFactory : Function2<Scope, ParametersHolder, RegionLocalDataSourceImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): RegionLocalDataSourceImpl {
    val context = scope.get<Context>()
    return RegionLocalDataSourceImpl(context)
  }
}
