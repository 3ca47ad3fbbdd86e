package app.di12

import api.ApiServicesModule
import appcore.AppModules
import camera.CameraModule
import chat.ChatModule
import contacts.ContactsModule
import app.di10.DeletedPostsModule
import explore.ExploreModule
import app.di.modules6.DalviRexModule
import invites.InvitesModule
import location.LocationModule
import media.MediaModule
import memories.MemoriesModule
import moderation.ModerationModule
import onboarding.OnboardingModule
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di.profile.ProfileModule
import reactions.ReactionsModule
import realmojis.Realmojis
import app.regions.di.RegionsModule
import search.SearchModule
import di.modules3.ServiceModules
import sharing.SharingModule
import storage.StorageModule
import timeline.TimelineModule
import upload.UploadModule
import widgets.WidgetsModule

object DataModule {
    val module: Module = module {
        // Loading DataModule loads every module listed here, so a feature is wired in by adding
        // its module to this list. Definitions resolve at lookup time, so one can depend on types
        // from any module loaded with it, whatever its position here.
        includes(
            AppModules.module,
            ExploreModule.module,
            Realmojis.module,
            DeletedPostsModule.module,
            ServiceModules.serviceModule,
            ProfileModule.module,
            ApiServicesModule.module,
            RegionsModule.module,
            MediaModule.module,
            UploadModule.module,
            DalviRexModule.module,
            CameraModule.module,
            MemoriesModule.module,
            SearchModule.module,
            ChatModule.module,
            ReactionsModule.module,
            ContactsModule.module,
            InvitesModule.module,
            OnboardingModule.module,
            WidgetsModule.module,
            ModerationModule.module,
            SharingModule.module,
            LocationModule.module,
            StorageModule.module,
            TimelineModule.module
        )
    }
}
