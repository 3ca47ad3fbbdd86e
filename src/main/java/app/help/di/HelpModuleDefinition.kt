package app.help.di

import app.media.MediaModules
import profile.ProfileMapper
import app.profile.modules.ProfileModules
import app.profile.picture2.EditProfilePictureViewModel
import app.injection3.FeatureModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object HelpModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel<EditProfilePictureViewModel>(definition = HelpViewModelFactory())
        module.factory<ProfileMapper>(definition = HelpRepositoryFactory())
        // Included modules load together with this one. Two different AppModules types share a
        // simple name, which is why both are written fully qualified.
        module.includes(
            MediaModules.module,
            FeatureModules.module,
            app.profile.settings.AppModules.appModule,
            app.di.modules2.AppModules.module,
            app.injection.AppModules.module,
            ProfileModules.module
        )
    }
}
