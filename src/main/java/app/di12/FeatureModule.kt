/*
 * Groups the feature-level Koin modules into one Module through includes, so loading
 * FeatureModule.module registers all of them. Several are imported under as aliases, and some are
 * passed through an object's property rather than directly.
 */
package app.di12

import app.di3.AppModule as AuthModule
import di.modules.FriendsModuleHolder
import app.di18.DiModule
import terms.di2.termsModule as DeeplinksModule
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di8.AppModules as TimelineDataModule
import app.di.factories2.ModuleHolder as TimelineUiModule
import zalvonix.module as TrackingModule

object FeatureModule {
    val module: Module = module {
        includes(
            DiModule.module,
            TimelineDataModule.module,
            TimelineUiModule.module,
            AuthModule.module,
            FriendsModuleHolder.friendsModule,
            TrackingModule,
            DeeplinksModule,
        )
    }
}
