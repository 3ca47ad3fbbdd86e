/*
 * Registers the help bindings on a Koin module: EditProfilePictureViewModel as a view model and
 * ProfileMapper as a factory. Five other modules are added through includes, so loading this one
 * module also loads all of their definitions.
 */
package app.help.di

import profile.ProfileMapper
import app.factory.factoryModule as ProfileModules
import app.profile.picture2.EditProfilePictureViewModel
import app.injection3.module as FeatureModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object HelpModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel<EditProfilePictureViewModel>(definition = HelpViewModelFactory())
        module.factory<ProfileMapper>(definition = HelpRepositoryFactory())
        module.includes(
            FeatureModules,
            app.profile.settings.AppModules.appModule,
            app.di.modules2.AppModules,
            app.injection.module,
            ProfileModules
        )
    }
}
