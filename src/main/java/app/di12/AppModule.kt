package app.di12

import account.AccountModule
import analytics.injection.AnalyticsModules
import common.CommonModule
import components.AppComponent
import config.Flags
import definitions.InstanceDefinition
import design.DesignModule
import dsl.module
import app.di20.FofModules
import helpers.Definitions
import inject.InjectModule
import lifecycle.LifecycleModule
import app.di.modules.LoaderModule
import braviro.CacheModule
import braviro.MusicModule
import app.memories.di.MemoriesModule
import app.di.modules5.AppModules
import app.di7.NetworkModule
import phone.PhoneModule
import profile.ProfileModules
import push.PushModule
import app.di13.InstanceRegistry
import relationships.RelationshipsModule
import relationships.RelationshipsSkinModule
import resources.ResourceModule
import scope.Scopes
import app.service.ServiceModule
import settings.SettingsModule
import sharing.SharingModule
import storage.StorageModule
import timeline.di.TimelineModule

class AppModule : (InstanceRegistry) -> Unit {
    /**
     * The same flag feeds Flags and the profile module choice below, so the two always agree.
     */
    @JvmField
    val alternate: Boolean = false

    override fun invoke(module: InstanceRegistry) {
        val definition = ComponentDefinition
        val rootQualifier = Scopes.rootQualifier
        // Registers AppComponent as a single instance under the root qualifier; the returned
        // factory is what eager start-up needs.
        val factory = Definitions.registerSingle(
            InstanceDefinition(rootQualifier, AppComponent::class, null, definition, 1),
            module
        )
        // Modules flagged for creation at start keep the factory for eager instantiation
        if (module.createdAtStart) {
            module.eagerInstances.add(factory)
        }
        // All feature modules are attached as children of this module in one call.
        module.modules.addAll(
            arrayOf(
                RelationshipsModule.module,
                DesignModule.module,
                PhoneModule.module,
                PushModule.module,
                NetworkModule.module,
                AnalyticsModules.module,
                ServiceModule.module,
                ResourceModule.module,
                LifecycleModule.module,
                module(Flags(alternate)),
                StorageModule.module,
                MusicModule.module,
                CacheModule.module,
                CommonModule.module,
                TimelineModule.module,
                SharingModule.module,
                MemoriesModule.module,
                InjectModule.module,
                LoaderModule.module,
                // The same flag picks which profile module variant is included
                if (alternate) ProfileModules.alternateModule else ProfileModules.module,
                RelationshipsSkinModule.module,
                SettingsModule.module,
                AppModules.appModule,
                AccountModule.module,
                FofModules.module,
            )
        )
    }
}
