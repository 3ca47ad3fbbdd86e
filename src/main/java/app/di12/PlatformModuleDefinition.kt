/*
 * Adds a single PlatformServiceImpl to the given Module, built from its constructor and also
 * resolvable as PlatformService.
 */
package app.di12

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import platform.PlatformService
import platform.PlatformServiceImpl

object PlatformModuleDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    with(module) {
      singleOf(::PlatformServiceImpl) {
        bind<PlatformService>()
      }
    }
  }
}
