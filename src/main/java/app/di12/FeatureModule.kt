package app.di12

import auth.AuthModule
import billing.BillingModule
import core.AppModule
import core.CoreNetworkModule
import app.di18.DiModule
import crash.CrashReportingModule
import database.DatabaseModule
import deeplinks.DeeplinksModule
import experiments.ExperimentsModule
import images.ImagesModule
import localization.LocalizationModule
import org.koin.core.module.Module
import org.koin.dsl.module
import permissions.PermissionsModule
import preferences.PreferencesModule
import push.PushModule
import remoteconfig.RemoteConfigModule
import system.SystemModule
import timeline.TimelineDataModule
import timeline.TimelineUiModule
import tracking.TrackingModule
import video.VideoModule

object FeatureModule {
    val module: Module = module {
        // These modules load only when FeatureModule itself is loaded or included. Their
        // definitions resolve lazily on request, so list order does not limit which module's types
        // another module may depend on.
        includes(
            AppModule.module,
            DiModule.module,
            DatabaseModule.module,
            TimelineDataModule.module,
            TimelineUiModule.module,
            AuthModule.module,
            PushModule.module,
            BillingModule.module,
            TrackingModule.module,
            RemoteConfigModule.module,
            SystemModule.module,
            ImagesModule.module,
            VideoModule.module,
            PermissionsModule.module,
            DeeplinksModule.module,
            LocalizationModule.module,
            PreferencesModule.module,
            CoreNetworkModule.module,
            CrashReportingModule.module,
            ExperimentsModule.module
        )
    }
}
