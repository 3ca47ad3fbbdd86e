/*
 * Koin module with three singletons: DefaultAppInfoProvider exposed as AppInfoProvider,
 * AppDependencies built from resolved context and settings, and DeviceInfoInterceptor bound as an
 * OkHttp Interceptor.
 */
package app.di.profile

import app.deps.AppDependencies
import deviceinfo.AppInfoProvider
import deviceinfo.DefaultAppInfoProvider
import app.network3.HeaderInterceptor as DeviceInfoInterceptor
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.named
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val module: Module =
  module {

    singleOf(::DefaultAppInfoProvider) { bind<AppInfoProvider>() }

    single {
      AppDependencies(
        context = get(),
        settings = get()
      )
    }

    // network
    singleOf(::DeviceInfoInterceptor) {
      bind<Interceptor>()
      // The qualifier means consumers must ask for this interceptor by name to get it.
      named("szzdqaddxdecko")
    }
  }
