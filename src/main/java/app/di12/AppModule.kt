/*
 * Aggregates Koin modules: an instance is a module configuration function that, when invoked on a
 * Module, includes fourteen others, some imported as top-level values and some read from a
 * holder's module property. The import aliases rename their sources, so a name such as PhoneModule
 * or DesignModule says nothing about what that module binds. This function declares no bindings of
 * its own.
 */
package app.di12

import analytics.injection.analyticsModule as AnalyticsModules
import terms.di.TermsModule as CommonModule
import app.di.feed.FeedModule as DesignModule
import app.di20.FofModules
import app.inject.AppModule as InjectModule
import app.di.modules.LoaderModule
import braviro.CacheModule
import braviro.MusicModule
import app.memories.di.module as MemoriesModule
import app.di.modules5.appModule as AppModules
import app.di7.networkModule as NetworkModule
import app.di.profile2.ProfileModule as PhoneModule
import org.koin.core.module.Module
import app.service.ServiceModule
import app.help.di.module as SettingsModule

class AppModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.includes(
            DesignModule,
            PhoneModule,
            NetworkModule,
            AnalyticsModules,
            ServiceModule.module,
            MusicModule.module,
            CacheModule.module,
            CommonModule.module,
            MemoriesModule,
            InjectModule.module,
            LoaderModule.module,
            SettingsModule,
            AppModules,
            FofModules.module,
        )
    }
}
