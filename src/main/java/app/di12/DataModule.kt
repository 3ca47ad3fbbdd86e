/*
 * Gathers the data-layer Koin modules into one Module through includes, so loading
 * DataModule.module registers every listed module's definitions. Several imports are renamed with
 * as. Some entries pass an object's module or named property, and others pass a Module value
 * imported directly. Dropping a module from this list leaves its definitions unregistered, and any
 * get() for them fails at resolution time.
 */
package app.di12

import app.di17.appModule as ApiServicesModule
import di.modules2.Modules as AppModules
import app.di.appModule as CameraModule
import app.di.chat.ChatModules
import app.di.factories3.storesModule as StoresModule
import app.injection4.CacheModule as ContactsModule
import app.di10.deletedPostsModule as DeletedPostsModule
import re.appModule as MemoriesModule
import app.domain.moderation.ModerationModule
import onboarding2.OnboardingModules
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di.profile.module as ProfileModule
import app.feed.di.FeedModule as ReactionsModule
import app.di9.AppModule as Realmojis
import app.regions.di.regionsModule as RegionsModule
import di.modules3.serviceModule as ServiceModules
import di.module.module as StorageModule

object DataModule {
    val module: Module = module {
        includes(
            AppModules.module,
            Realmojis.module,
            DeletedPostsModule,
            ServiceModules,
            ProfileModule,
            ApiServicesModule,
            RegionsModule,
            CameraModule,
            MemoriesModule,
            ChatModules.chatModule,
            ReactionsModule.module,
            ContactsModule,
            OnboardingModules.onboardingModule,
            ModerationModule,
            StorageModule,
            StoresModule,
        )
    }
}
